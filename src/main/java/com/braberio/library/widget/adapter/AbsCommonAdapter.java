package com.braberio.library.widget.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braberio.library.widget.tools.ViewHolder;

import java.util.List;

/**
 * ListView/Spinner 通用适配器
 * <p>
 * Shows the given list (the caller's own list object, so changes to it show after
 * notifyDataSetChanged) with one layout per row; subclasses fill a row in convert.
 */
public abstract class AbsCommonAdapter<T> extends BaseAdapter {

    protected List<T> mDatas;
    private final int layoutId;

    public AbsCommonAdapter(List<T> datas, int layoutId) {
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * 填充一行
     */
    public abstract void convert(ViewHolder holder, T item, int position);
}
