package com.braberio.mosebutler.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.RosterQueryDao;
import com.braberio.mosebutler.dispatch.storein.activity.SelectWaiPaiJianHuoJiaActivity;
import com.braberio.mosebutler.dispatch.storein.activity.StoreInSelectExpcomActivity;
import com.braberio.mosebutler.dispatch.storein.activity.WaiPaiJianDaoJianActivity;
import com.braberio.mosebutler.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Prompts from the raw sounds, digits read aloud, a phone number spoken in. */
@RunWith(RobolectricTestRunner.class)
public class VoicePromptTest extends AppTestSupport {

    @Test
    public void promptsDigitsAndSpokenPhoneNumber() throws Exception {
        SoundPool sounds = SoundManager.getInstance().getSoundPool();
        shadowOf(sounds).clearPlayed();
        MainActivity main = openMain();
        waitUntil("roster downloaded after login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RosterQueryDao.get().queryByCode("13800138000") != null;
            }
        });

        StoreInSelectExpcomActivity select = launch(StoreInSelectExpcomActivity.class,
                openMenuItem(main, 0, "外派件扫描", StoreInSelectExpcomActivity.class));
        clickRowWhenShown(select, R.id.recyclerView, "圆通速递");
        SelectWaiPaiJianHuoJiaActivity employee = launch(SelectWaiPaiJianHuoJiaActivity.class,
                nextStarted(select, SelectWaiPaiJianHuoJiaActivity.class));

        // no employee number: the prompt of MbSoundManager
        clickText(employee, "下一步");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.user_id_error));

        // each digit keyed in is read aloud
        pressKeys(employee.findViewById(R.id.et_huojiahao), KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_7);
        List<String> spoken = spokenTexts();
        assertEquals(Arrays.asList("0 ", "7 "), spoken.subList(spoken.size() - 2, spoken.size()));
        // text set in one go is not read
        int count = spoken.size();
        ((NumberSoundEditText) employee.findViewById(R.id.et_huojiahao)).resetText("07");
        assertEquals(count, spokenTexts().size());

        clickText(employee, "下一步");
        WaiPaiJianDaoJianActivity scan = launch(WaiPaiJianDaoJianActivity.class,
                nextStarted(employee, WaiPaiJianDaoJianActivity.class));

        // the phone number spoken in fills the field; a known customer's number sounds its prompt
        clickText(scan, "语音输入");
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Arrays.asList("138 0013 8000")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800138000", text(scan, R.id.et_telphone));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.important_guest));
    }

    private static void pressKeys(View field, int... keys) {
        field.requestFocus();
        for (int key : keys) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the number fields' synthesizer has spoken (through the system TextToSpeech). */
    private static List<String> spokenTexts() {
        Object synthesizer = ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(NumberSoundEditText.class, "speechSynManager"), "mTts");
        TextToSpeech tts = ReflectionHelpers.getField(synthesizer, "tts");
        return shadowOf(tts).getSpokenTextList();
    }
}
