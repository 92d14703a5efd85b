/*
 * Shows one DjSjEntity in a bottom sheet, with a courier logo, the store text and editable phone
 * and payment fields, and hands the edited values to an OnSaveDataListener when Confirm is tapped.
 * Callers chain setEntity, setListener and setOnDismissListener before show. onCreate closes a
 * sheet that has no entity, and onCreateDialog builds the view from the entity through initView.
 * Confirm closes the sheet only after the listener accepts both the check and the save. Closes
 * from either button reach onDismiss, which forwards them to the caller's dismiss listener.
 */
package com.braberio.mosebutler.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.view.NumberSoundEditText;
import com.braberio.library.widget.view.StdEditText;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.db.entity.DjSjEntity;

import java.lang.reflect.Field;

/**
 * Bottom-sheet form that edits the phone and payment fields of one DjSjEntity. setEntity must be
 * called before show(); without an entity the sheet closes in onCreate.
 */
public class QuickSjUpdateDataDialog extends AppCompatDialogFragment {

    /**
     * Set in onAttach only when the host context is an Activity; onCreateDialog uses it to inflate
     * the layout and build the sheet.
     */
    private Activity activity;
    private DialogInterface.OnDismissListener onDismissListener;
    private String TAG = "QuickSjUpdateDataDialog";
    private boolean showing = false;

    /*数据字段*/
    private DjSjEntity entity;
    /**
     * Row index supplied by setEntity; it is not used here except to be passed back unchanged to
     * saveOrUpdateData.
     */
    private int position;

    private ImageView ivExpcom = null;
    private TextView tvHuoJia = null;;
    private TextView tvBaoguohao = null;
    private StdEditText etBarcode = null;;
    private NumberSoundEditText etTelphone = null;
    private StdEditText etDaofukuan = null;;
    private StdEditText etDaishoukuan = null;

    /*数据保存监听*/
    private OnSaveDataListener listener;

    /**
     * Must run before show, because initView reads the entity's fields without a null check.
     */
    public QuickSjUpdateDataDialog setEntity(int pos, DjSjEntity entity) {
        this.position = pos;
        this.entity = entity;
        return this;
    }

    public QuickSjUpdateDataDialog setListener(OnSaveDataListener listener) {
        this.listener = listener;
        return this;
    }

    public QuickSjUpdateDataDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * The system re-creates a showing sheet without setEntity, after a rotation for example. It
     * is then closed instead of shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (entity == null) {
            // With showsDialog off the fragment builds no dialog, so onCreateDialog and initView
            // never run against a null entity.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.view_dialog_quick_sj_update, null, false);
        initView(view);
        sheetDialog.setContentView(view);
        // Back press and touches outside the sheet do not close it; the Cancel and Confirm buttons
        // do.
        sheetDialog.setCancelable(false);
        sheetDialog.setOnDismissListener(onDismissListener);
        return sheetDialog;
    }

    private void initView(View view) {
        ivExpcom = (ImageView)view.findViewById(R.id.ivExpcom);
        // A blank courier code shows the nologo image; any other code is mapped to a drawable by
        // CommonUtils.
        if(StringUtils.isBlank(entity.getExpcom())){
            ivExpcom.setImageResource(R.mipmap.nologo);
        }else{
            ivExpcom.setImageResource(CommonUtils.getExpcomPicRes(entity.getExpcom()));
        }

        tvHuoJia = (TextView) view.findViewById(R.id.tvHuoJia);
        tvBaoguohao =(TextView) view.findViewById(R.id.tvBaoguohao);
        etBarcode =(StdEditText) view.findViewById(R.id.etBarcode);
        etTelphone =(NumberSoundEditText) view.findViewById(R.id.etTelphone);
        etDaofukuan =(StdEditText) view.findViewById(R.id.et_daofukuan);
        etDaishoukuan = (StdEditText)view.findViewById(R.id.et_daishoukuan);

        Button btnCancel =(Button) view.findViewById(R.id.btnCancel);
        Button btnConfirm =(Button) view.findViewById(R.id.btnConfirm);

        tvHuoJia.setText(entity.getStore());
        etBarcode.setText(entity.getMailno());


        etTelphone.resetText(entity.getReceiver_mobile());
        etDaofukuan.setText(entity.getReceiver_payvalue());
        etDaishoukuan.setText(entity.getCollect_value());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mail number is taken from the entity, not from etBarcode, so text typed into
                // the barcode field is not passed on.
                String mailno = entity.getMailno();
                String telphone = etTelphone.getContent();
                String daofukuan = etDaofukuan.getContent();
                String daishoukuan = etDaishoukuan.getContent();

                // With no listener Confirm does nothing and the sheet stays open. If checkData
                // returns false the save is skipped, and if saveOrUpdateData returns false the
                // sheet also stays open so the fields can be corrected.
                if((listener!=null)){//进行数据校验
                    if(listener.checkData(mailno, telphone, daofukuan, daishoukuan)){
                        //   详单数据更新监听
                        if(listener.saveOrUpdateData(position, mailno, telphone, daofukuan, daishoukuan)){
                            dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * 数据更新监听
     */
    public interface OnSaveDataListener{
        /**
         * Returning true lets the dialog go on to saveOrUpdateData with the same four values;
         * saveOrUpdateData must then return true for the sheet to close.
         */
        boolean checkData(String mailNo, String telphone, String daofukuan, String daishoukuan);
        boolean saveOrUpdateData(int position, String mailNo, String telphone, String daofukuan, String daishoukuan);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reached by the dismiss calls of both buttons, so the caller hears about each close
        // started from the sheet.
        if(onDismissListener != null){
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        showing = true;
        // Sets the two private flags by reflection on the runtime class. A missing field or an
        // access error is only logged, and the add still goes ahead. commitAllowingStateLoss does
        // not throw once the host state has been saved, though the add can then be lost on
        // restore.
        Class c = getClass();
        try {
            Field xf = c.getDeclaredField("mDismissed");
            xf.setAccessible(true);
            xf.set(this, false);
        } catch (NoSuchFieldException e) {
            Log.e(TAG, e.toString());
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.toString());
        }
        try {
            Field xf = c.getDeclaredField("mShownByMe");
            xf.setAccessible(true);
            xf.set(this, true);
        } catch (NoSuchFieldException e) {
            Log.e(TAG, e.toString());
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.toString());
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
