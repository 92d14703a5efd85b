/*
 * Shows scanned parcels as editable rows and writes valid edits straight back into the backing
 * DjSjEntity list. Each bind first fills the courier icon, shelf, parcel mark and mail number. It
 * then fills three fields: mobile, cash-on-delivery freight and collection amount. Each field gets
 * a TextWatcher that reads the row position from the view's tag and updates getItem(position) only
 * when CheckCodeManager accepts the text. setWatcher keeps exactly one watcher per field across
 * view recycling. Delete taps are passed to OnDeleteListener as a position.
 */
package com.braberio.mosebutler.dispatch.storeput.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.db.entity.DjSjEntity;
import com.braberio.mosebutler.manager.CheckCodeManager;

import java.util.List;

public class DjsjOcrAdapter extends AbsRecyclerViewAdapter<DjSjEntity> {

    /**
     * Set once in the constructor; when it is null, delete taps are ignored.
     */
    private OnDeleteListener listener;

    public DjsjOcrAdapter(List<DjSjEntity> items, OnDeleteListener listener) {
        super(items, R.layout.view_djsj_ocr_new);
        this.listener = listener;
    }

    @Override
    protected void convert(final RecyclerViewHolder holder, DjSjEntity item, final int position) {

        ImageView ivExpcom = (ImageView) holder.getView(R.id.ivExpcom);
        ImageButton btnDelete = (ImageButton) holder.getView(R.id.btnDelete);
        TextView tvHuoJia = (TextView) holder.getView(R.id.tvHuoJia);
        TextView tvBarcode = (TextView) holder.getView(R.id.tvBarcode);
        TextView tvBaoGuo = (TextView) holder.getView(R.id.tvBaoGuo);
        final NumberSoundEditText etMobile = (NumberSoundEditText) holder.getView(R.id.etMobile);
        final StdEditText etDaoFuKuan = (StdEditText) holder.getView(R.id.etDaoFuKuan);
        final StdEditText etDaiShouKuan = (StdEditText) holder.getView(R.id.etDaiShouKuan);

        // The icon resource for the courier code comes from CommonUtils.getExpcomPicRes.
        ivExpcom.setImageResource(CommonUtils.getExpcomPicRes(item.getExpcom()));
        tvHuoJia.setText(item.getStore());
        tvBaoGuo.setText(item.getMarked());
        tvBarcode.setText(item.getMailno());

        // The tag is set before the text changes. The watcher left over from the previous bind is
        // still attached and fires on that setText, so it reads this new position and writes the
        // item's own value back to it, never into the item that was bound before.
        etMobile.setTag(position);
        String mobile = item.getReceiver_mobile();
        if (StringUtils.isNotBlank(mobile)) {
            etMobile.setText(mobile);
        } else {
            // A blank mobile goes through the view's resetText("") rather than setText.
            etMobile.resetText("");
        }

        setWatcher(etMobile, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The position is read from the tag on each keystroke instead of being captured,
                // so the value always goes to the item bound to this view now.
                int position = (int) etMobile.getTag();
                String mobile = s.toString();
                // Text that checkTelPhone rejects, such as a half-typed number, is dropped and the
                // item keeps its last accepted mobile.
                if (CheckCodeManager.checkTelPhone(mobile,false)) {
                    getItem(position).setReceiver_mobile(mobile);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etDaoFuKuan.setTag(position);
        etDaoFuKuan.setText(item.getReceiver_payvalue());
        setWatcher(etDaoFuKuan, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int position = (int) etDaoFuKuan.getTag();
                String value = s.toString();
                // Blank input is skipped, so clearing the field leaves the item's last accepted
                // freight amount in place rather than emptying it.
                if (StringUtils.isNotBlank(value)) {
                    if (CheckCodeManager.checkDaoFuYunFei(value,false)) {
                        getItem(position).setReceiver_payvalue(value);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etDaiShouKuan.setTag(position);
        etDaiShouKuan.setText(item.getCollect_value());
        setWatcher(etDaiShouKuan, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int position = (int) etDaiShouKuan.getTag();
                String value = s.toString();
                if (StringUtils.isNotBlank(value)) {
                    // The collection amount goes through the same checkDaoFuYunFei check as the
                    // freight amount; rejected or blank text leaves the item unchanged.
                    if (CheckCodeManager.checkDaoFuYunFei(value,false)) {
                        getItem(position).setCollect_value(value);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //删除
        btnDelete.setTag(position);
        // The position is taken from the tag at tap time, for the same recycling reason as the
        // edit fields.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = (int) v.getTag();
                    listener.onDelete(position);
                }
            }
        });
    }

    /**
     * The watcher is stored in a tag keyed by the view's own id, separate from the plain position
     * tag. On rebind the old watcher is removed before the new one is added. Without this, each
     * bind would stack one more watcher, and all of them would keep writing into the data.
     */
    private static void setWatcher(TextView view, TextWatcher watcher) {
        Object old = view.getTag(view.getId());
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        view.setTag(view.getId(), watcher);
        view.addTextChangedListener(watcher);
    }

    /**
     * Implemented by the screen that owns the list, which decides what removing the row at a
     * position means.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
