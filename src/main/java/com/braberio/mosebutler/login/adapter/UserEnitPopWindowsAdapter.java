/*
 * Shows each saved login record's code in a list row through convert. The View.OnClickListener
 * passed in is kept in a field. delete removes a record through LoginDao and then redraws the
 * rows.
 */
package com.braberio.mosebutler.login.adapter;

import android.view.View;
import android.widget.TextView;

import com.braberio.library.widget.adapter.AbsCommonAdapter;
import com.braberio.library.widget.tools.ViewHolder;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.data.db.dao.LoginDao;
import com.braberio.mosebutler.data.db.res.LoginBean;

import java.util.List;

public class UserEnitPopWindowsAdapter extends AbsCommonAdapter<LoginBean> {
    View.OnClickListener listener;

    public UserEnitPopWindowsAdapter(List<LoginBean> data, View.OnClickListener listener) {
        super(data, R.layout.view_login_use_popwindow_listview);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder viewHolder, LoginBean bean, int position) {
        TextView textView = viewHolder.getView(R.id.tv_code);
        textView.setText(bean.getCode());
    }

    /**
     * Removes the record from the database, then asks the list to redraw from its current data.
     */
    private void delete(LoginBean bean) {
        LoginDao.get().delete(bean);
        UserEnitPopWindowsAdapter.this.notifyDataSetChanged();
    }
}
