package com.braberio.library.widget.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.list.SelectExpressAdapter;
import com.braberio.mosebutler.common.adapter.SelectExpcomAdapter;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The project's list adapters bind their items and show changes to the list they were given. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    private AppCompatActivity activity;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void recyclerAdapterBindsRefreshesAndReportsTaps() {
        List<ExpcomBean> companies = new ArrayList<>(Arrays.asList(company("yto", "圆通"), company("sto", "申通")));
        SelectExpcomAdapter adapter = new SelectExpcomAdapter(companies);
        final List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tapped.add(position);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layOut(list);
        assertEquals(Arrays.asList("圆通", "申通"), names(list, R.id.tvExpcomName));

        adapter.addAll(Arrays.asList(company("zto", "中通")));
        companies.remove(0);
        adapter.notifyDataSetChanged();
        layOut(list);
        assertEquals(Arrays.asList("申通", "中通"), names(list, R.id.tvExpcomName));

        assertTrue(list.getChildAt(1).performClick());
        assertEquals(Arrays.asList(1), tapped);
    }

    @Test
    public void listAdapterBindsRefreshesAndReusesRows() {
        List<ExpcomBean> companies = new ArrayList<>(Arrays.asList(company("yto", "圆通"), company("sto", "申通")));
        SelectExpressAdapter adapter = new SelectExpressAdapter(companies);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        layOut(list);
        assertEquals(Arrays.asList("圆通", "申通"), names(list, R.id.text));

        companies.set(0, company("zto", "中通"));
        companies.add(company("ems", "邮政"));
        adapter.notifyDataSetChanged();
        layOut(list);
        assertEquals(Arrays.asList("中通", "申通", "邮政"), names(list, R.id.text));

        View row = list.getChildAt(2);
        assertSame(row, adapter.getView(0, row, list));
        assertEquals("中通", ((TextView) row.findViewById(R.id.text)).getText().toString());
    }

    private static ExpcomBean company(String code, String name) {
        ExpcomBean bean = new ExpcomBean();
        bean.setCode(code);
        bean.setName(name);
        return bean;
    }

    private static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static List<String> names(ViewGroup list, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return names;
    }
}
