/*
 * Screen for booking an appointment: the user picks a service item, a date and a time from three
 * pickers, and the submit button is enabled only once all three text views hold a value. Each
 * picker is rebuilt on every tap. Its select callback writes both the on-screen text and a field
 * (thingId, dateStr or timeStr). goAppi later sends those fields with the current member key and
 * petId. On success a single reusable dialog shows the chosen date and time; on failure the
 * server's error message is toasted.
 */
package com.torrato.migao.ui.login;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.login.utils.MyTools;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Views come from the annotated fields below, and onClick dispatches on view id, so the image and
 * the text of each row open the same picker.
 */
public class AppiFtagment extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.m_tv_date)
    TextView mDateTv;

    @BindView(R.id.m_tv_hour)
    TextView mHourTv;

    @BindView(R.id.m_tv_things)
    TextView mThingTv;

    @BindView(R.id.m_btn_appi)
    Button mAppiBtn;

    /**
     * Created lazily by showSuccessDialog and kept, so every later success shows the same dialog
     * instance.
     */
    private Dialog mAppiSuccessDialog;
    OptionsPickerView mOptionsPickerView;
    TimePickerView mDateTimeView;
    TimePickerView mHourTimeView;
    /**
     * Option labels for the service picker, cleared and refilled on each tap so the list never
     * grows across taps.
     */
    ArrayList<String> strs = new ArrayList<>();
    /**
     * Set only by the date and time picker callbacks, in yyyy-MM-dd and HH:mm form; both stay null
     * until the user picks, and goAppi sends them as they are.
     */
    String dateStr;
    String timeStr;

    /**
     * Holds the zero-based picker index; for example, choosing the third label stores 2.
     */
    int thingId; //服务事项 id

    String petId; // 宠物信息id

    @Override
    protected void onPostInject() {
        super.onPostInject();
        getAppiItem();
    }

    private void getAppiItem() {

    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_appointment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 选择 预约事项
            case R.id.m_img_things:
            case R.id.m_tv_things:
                // Rebuilds ten labels for indexes 0 to 9, so the index the picker returns maps
                // straight back into strs.
                strs.clear();
                for (int i = 0; i < 10; i++) {
                    strs.add("第" + i + "个");
                }
                mOptionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the row index into strs; the other two indexes go unused
                        // because only one column is supplied to setPicker.
                        String s = strs.get(options1);
                        mThingTv.setText(s);
                        thingId = options1;
                        // The button depends on all three texts, so the same check runs in every
                        // picker callback, and picking one field alone cannot enable it.
                        if (TextUtils.isEmpty(mHourTv.getText().toString()) || TextUtils.isEmpty(mDateTv.getText().toString()) || TextUtils.isEmpty(mThingTv.getText().toString())) {
                            mAppiBtn.setEnabled(false);
                        } else {
                            mAppiBtn.setEnabled(true);
                        }
                    }
                }).setSubmitText("确定")
                        .setCancelText("取消")
                        .setSubCalSize(18)
                        .setTitleSize(20)
                        .setContentTextSize(18)
                        .setLinkage(false)//设置是否联动，默认true
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setCyclic(false, false, false)//循环与否
                        .setSelectOptions(1, 1, 1)  //设置默认选中项
                        .setOutSideCancelable(false)//点击外部dismiss default true
                        .build();
                mOptionsPickerView.setPicker(strs);
                mOptionsPickerView.show();


                break;

            // 选择 预约日期
            case R.id.m_img_date:
            case R.id.m_tv_date:
                // The range runs from today to the last day of 2100 (Calendar months are
                // zero-based, so 11 is December), so past days cannot be picked.
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                selectedDate.setTime(new Date());
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(new Date());
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, 11, 31);

                mDateTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Formats the day as a four-digit year, two-digit month and two-digit day
                        // joined by dashes, which is the form sent to the server and shown in the
                        // dialog.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        dateStr = sdf.format(date);
                        mDateTv.setText(dateStr);
                        if (TextUtils.isEmpty(mHourTv.getText().toString()) || TextUtils.isEmpty(mDateTv.getText().toString()) || TextUtils.isEmpty(mThingTv.getText().toString())) {
                            mAppiBtn.setEnabled(false);
                        } else {
                            mAppiBtn.setEnabled(true);
                        }

                    }
                })
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setDate(selectedDate)//注：根据情况来看，如果不设置的话，默认是系统时间
                        .isCyclic(false)//是否循环滚动
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setCancelText("取消")//取消按钮文字
                        .build();
                mDateTimeView.show();
                break;

            // 选择 预约时间
            case R.id.m_img_hour:
            case R.id.m_tv_hour:
                Calendar hourSelectedDate = Calendar.getInstance();//系统当前时间
                // java.sql.Time wraps the current millisecond count, so the picker opens at the
                // present hour and minute.
                hourSelectedDate.setTime(new Time(System.currentTimeMillis()));

                mHourTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Only hours and minutes are kept, in 24-hour form; for example, half past
                        // two in the afternoon becomes 14:30.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        timeStr = sdf.format(date);
                        mHourTv.setText(timeStr);
                        if (TextUtils.isEmpty(mHourTv.getText().toString()) || TextUtils.isEmpty(mDateTv.getText().toString()) || TextUtils.isEmpty(mThingTv.getText().toString())) {
                            mAppiBtn.setEnabled(false);
                        } else {
                            mAppiBtn.setEnabled(true);
                        }

                    }
                })
                        .setDate(hourSelectedDate)//注：根据情况来看，如果不设置的话，默认是系统时间
                        .isCyclic(false)//是否循环滚动
                        .setType(TimePickerView.Type.HOURS_MINS)
                        .setCancelText("取消")//取消按钮文字
                        .build();
                mHourTimeView.show();
                break;
            case R.id.m_btn_appi:
                // The request is asynchronous, so the success dialog opens once it succeeds.
                goAppi();
                break;
        }
    }

    private void goAppi() {
        // StartOp shows the loading view before the request, and both outcomes hide it before
        // reacting.
        new MemberModel().add_appoint(DatasStore.getCurMember().key, thingId, dateStr, timeStr, petId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // 预约成功
                showSuccessDialog();

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }

    /**
     * The dialog is built only on the first call. Every call refreshes its date text and shows the
     * same instance.
     */
    private void showSuccessDialog() {
        if (mAppiSuccessDialog == null) {
            mAppiSuccessDialog = MyTools.getDialog(this, Gravity.CENTER);
            View view = getLayoutInflater().inflate(R.layout.dialog_appi_success, null);
            // The content view must be set here because the date lookup further down goes through
            // the dialog's findViewById, which only reaches views inside its content.
            mAppiSuccessDialog.setContentView(view);

            // 秒单事项
            TextView thingsTv = (TextView) view.findViewById(R.id.m_tv_things);


            // 宠物头像
            LinearLayout petHeadLayout = (LinearLayout) view.findViewById(R.id.m_ll_pet_head);


            // 关闭
            TextView mCloseTv = (TextView) view.findViewById(R.id.m_tv_close);
            // Close only dismisses the dialog; the object stays in the field for the next success.
            mCloseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAppiSuccessDialog.dismiss();
                }
            });
        }

        // 具体时间, looked up in the dialog's own view, not the activity's date view.
        ((TextView) mAppiSuccessDialog.findViewById(R.id.m_tv_date)).setText(dateStr + " " + timeStr);
        mAppiSuccessDialog.show();
    }

}
