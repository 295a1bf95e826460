/*
 * Builds a dialog with a title and a ListView of strings, using an anonymous IViewDataAdapter with
 * one row layout. A tap closes the dialog, then passes the position and the matching string from
 * the constructor's list to the listener, if one is set.
 */
package com.torrato.migao.ui.mine.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.torrato.migao.R;
import com.torrato.migao.databinding.DialogBaseBinding;
import com.torrato.migao.databinding.ItemDialogBaseBinding;
import com.torrato.migao.ui.mine.util.IViewDataAdapter;

import java.util.ArrayList;

/**
 * A titled single-choice list: tapping an item reports its index and text and closes the dialog.
 */
public class ListDialog extends Dialog {

    public interface onDialogItemClick {
        void onItemClick(int index, String info);
    }

    private onDialogItemClick onDialogItemClick;

    public ListDialog(Context context, String title, final ArrayList<String> items) {
        super(context);
        DialogBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_base, null, false);
        binding.setTitle(title);
        IViewDataAdapter<String, ItemDialogBaseBinding> adapter = new IViewDataAdapter<String, ItemDialogBaseBinding>() {
            @Override
            protected int getItemLayoutId(int position) {
                return R.layout.item_dialog_base;
            }

            @Override
            protected void bindData(ItemDialogBaseBinding binding, String info, int position) {
                binding.setInfo(info);
            }
        };
        // The rows come from the same items list that the click handler indexes, so a tap's
        // position reports the string that row showed.
        adapter.addInfos(items);
        binding.listview.setAdapter(adapter);
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes on every tap, whether or not a listener is set.
                dismiss();
                if (onDialogItemClick != null) {
                    onDialogItemClick.onItemClick(position, items.get(position));
                }
            }
        });
        setContentView(binding.getRoot());
    }

    /**
     * Can be set after the dialog is shown, since the click handler reads the field at tap time.
     */
    public void setOnDialogItemClick(onDialogItemClick onDialogItemClick) {
        this.onDialogItemClick = onDialogItemClick;
    }
}
