/*
 * Holds typed references to the title bar, message list, voice recorder, gift layout and input
 * menu of the fragment_chat layout, and binds no variables. The static sViewsWithIds table tells
 * mapBindings which array slot each view id goes to. The constructor casts those slots to the
 * easeui widget types, and the binding pass only clears the dirty flag. Callers obtain an instance
 * through inflate or bind and then work on the public view fields directly.
 */
package com.torrato.migao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.torrato.migao.R;

public class FragmentChatBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 is the root layout and is not
     * listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.message_list, 2);
        sViewsWithIds.put(R.id.voice_recorder, 3);
        sViewsWithIds.put(R.id.giftlayout, 4);
        sViewsWithIds.put(R.id.input_menu, 5);
    }
    /**
     * Only bit 0x1 is used, set by invalidateAll, and the start value of -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;
    // views
    public final android.widget.LinearLayout giftlayout;
    public final com.hyphenate.easeui.widget.EaseChatInputMenu inputMenu;
    private final android.widget.LinearLayout mboundView0;
    public final com.hyphenate.easeui.widget.EaseChatMessageList messageList;
    public final com.hyphenate.easeui.widget.EaseTitleBar titleBar;
    public final com.hyphenate.easeui.widget.EaseVoiceRecorderView voiceRecorder;

    public FragmentChatBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five listed views at the indexes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.giftlayout = (android.widget.LinearLayout) bindings[4];
        this.inputMenu = (com.hyphenate.easeui.widget.EaseChatInputMenu) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root view has its tag cleared here, and the listed views are left untouched.
        this.mboundView0.setTag(null);
        this.messageList = (com.hyphenate.easeui.widget.EaseChatMessageList) bindings[2];
        this.titleBar = (com.hyphenate.easeui.widget.EaseTitleBar) bindings[1];
        this.voiceRecorder = (com.hyphenate.easeui.widget.EaseVoiceRecorderView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id is reported as unset.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // There are no views to update, so the pass only takes and clears the flags, and
            // hasPendingBindings returns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentChatBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.torrato.migao.R.layout.fragment_chat, root, attachToRoot, bindingComponent);
    }
    public static FragmentChatBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentChatBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torrato.migao.R.layout.fragment_chat, null, false), bindingComponent);
    }
    public static FragmentChatBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentChatBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries the fragment_chat root tag.
        if (!"layout/fragment_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChatBinding(bindingComponent, view);
    }
}
