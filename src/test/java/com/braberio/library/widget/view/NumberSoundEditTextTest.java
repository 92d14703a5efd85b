package com.braberio.library.widget.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.dispatch.storeput.activity.StorePutInputHuoJiaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.Arrays;

/** A number field reads each typed digit aloud and reports what was typed. */
@RunWith(RobolectricTestRunner.class)
public class NumberSoundEditTextTest {

    @Before
    public void freshSynthesizer() throws Exception {
        // The synthesizer is shared by the whole process; start from none so this test sees the
        // one its field makes.
        Field shared = NumberSoundEditText.class.getDeclaredField("speechSynManager");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    @Test
    public void typedDigitsAreSpokenOneByOneAndTextSetInOneGoIsNot() {
        ExpcomBean company = new ExpcomBean();
        company.setCode("yto");
        company.setName("圆通");
        Intent intent = new Intent().putExtra("key_intent_express_company", company)
                .putExtra("intent_key_biz_name", "普通上架");
        StorePutInputHuoJiaActivity screen = Robolectric.buildActivity(StorePutInputHuoJiaActivity.class, intent)
                .setup().get();
        NumberSoundEditText shelf = (NumberSoundEditText) screen.findViewById(R.id.et_huojiahao);
        shelf.requestFocus();

        InputConnection keyboard = shelf.onCreateInputConnection(new EditorInfo());
        keyboard.commitText("0", 1);
        keyboard.commitText("5", 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("05", shelf.getContent());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(Arrays.asList("0 ", "5 "), shadowOf(tts).getSpokenTextList());

        shelf.resetText("12");
        assertEquals("12", shelf.getContent());
        assertEquals(2, shadowOf(tts).getSpokenTextList().size());
    }
}
