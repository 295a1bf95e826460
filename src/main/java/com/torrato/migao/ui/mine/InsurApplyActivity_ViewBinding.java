/*
 * Wires each of the 22 view fields of InsurApplyActivity to its layout view by id, with a cast to
 * the declared type. unbind() clears them all and detaches the binding.
 */
package com.torrato.migao.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class InsurApplyActivity_ViewBinding implements Unbinder {
  private InsurApplyActivity target;

  @UiThread
  public InsurApplyActivity_ViewBinding(InsurApplyActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsurApplyActivity_ViewBinding(InsurApplyActivity target, View source) {
    // The target is kept so unbind() can later clear the same object's fields.
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field description is used in that error message.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", EditText.class);
    target.dealLL = Utils.findRequiredViewAsType(source, R.id.dealLL, "field 'dealLL'", LinearLayout.class);
    target.buyLL = Utils.findRequiredViewAsType(source, R.id.buyLL, "field 'buyLL'", LinearLayout.class);
    target.sellLL = Utils.findRequiredViewAsType(source, R.id.sellLL, "field 'sellLL'", LinearLayout.class);
    target.myInfo = Utils.findRequiredViewAsType(source, R.id.myInfo, "field 'myInfo'", TextView.class);
    target.dealTime = Utils.findRequiredViewAsType(source, R.id.dealTime, "field 'dealTime'", TextView.class);
    target.buyerName = Utils.findRequiredViewAsType(source, R.id.buyerName, "field 'buyerName'", EditText.class);
    target.buyerId = Utils.findRequiredViewAsType(source, R.id.buyerId, "field 'buyerId'", EditText.class);
    target.buyerPhoneNum = Utils.findRequiredViewAsType(source, R.id.buyerPhoneNum, "field 'buyerPhoneNum'", EditText.class);
    target.buyerAddress = Utils.findRequiredViewAsType(source, R.id.buyerAddress, "field 'buyerAddress'", EditText.class);
    target.solderName = Utils.findRequiredViewAsType(source, R.id.solderName, "field 'solderName'", EditText.class);
    target.solderId = Utils.findRequiredViewAsType(source, R.id.solderId, "field 'solderId'", EditText.class);
    target.solderPhoneNum = Utils.findRequiredViewAsType(source, R.id.solderPhoneNum, "field 'solderPhoneNum'", EditText.class);
    target.solderAddress = Utils.findRequiredViewAsType(source, R.id.solderAddress, "field 'solderAddress'", EditText.class);
    target.petName = Utils.findRequiredViewAsType(source, R.id.petName, "field 'petName'", EditText.class);
    target.petStyle = Utils.findRequiredViewAsType(source, R.id.petStyle, "field 'petStyle'", EditText.class);
    target.eyeColor = Utils.findRequiredViewAsType(source, R.id.eyeColor, "field 'eyeColor'", EditText.class);
    target.petYear = Utils.findRequiredViewAsType(source, R.id.petYear, "field 'petYear'", EditText.class);
    // The field name differs from the id here, so renaming the layout id does not rename the
    // field.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_picture_insur, "field 'mGridView'", GridView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", LinearLayout.class);
    target.tail = Utils.findRequiredViewAsType(source, R.id.tail, "field 'tail'", Spinner.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurApplyActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so a repeat call hits the
    // check above.
    this.target = null;

    target.orderNum = null;
    target.dealLL = null;
    target.buyLL = null;
    target.sellLL = null;
    target.myInfo = null;
    target.dealTime = null;
    target.buyerName = null;
    target.buyerId = null;
    target.buyerPhoneNum = null;
    target.buyerAddress = null;
    target.solderName = null;
    target.solderId = null;
    target.solderPhoneNum = null;
    target.solderAddress = null;
    target.petName = null;
    target.petStyle = null;
    target.eyeColor = null;
    target.petYear = null;
    target.mGridView = null;
    target.submitBtn = null;
    target.tail = null;
    target.sex = null;
  }
}
