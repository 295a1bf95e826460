/*
 * Lets a logged-in member book an appointment by picking an item, a date, a time and any of their
 * pets, then submitting. Loading runs as a chain. getAppiItems fetches the bookable items and,
 * only when some exist, calls getMyPetList, which fills a horizontal row of pet cards. The loading
 * indicator shown at the start of the first request is hidden at the end of that chain. Checking a
 * pet's box adds its id and avatar to shared lists that goAppi and showSuccessDialog later read.
 * The static isupdate flag makes onResume wipe all this state and load it again.
 */
package com.torrato.migao.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.AppointModel;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.MemberPetsModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.login.utils.MyTools;
import com.torrato.migao.ui.mine.EditPetActivity;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.widget.imageview.RoundCornerImageView;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HomeAppiFragment extends BaseFragment implements View.OnClickListener {

    /**
     * When true, the next onResume clears the loaded items, pets and selections and fetches them
     * again. onActivityCreated skips its own fetch while this is true, so the data is loaded once,
     * by onResume.
     */
    public static boolean isupdate = false;

    @BindView(R.id.m_tv_date)
    TextView mDateTv;
    @BindView(R.id.m_tv_hour)
    TextView mHourTv;
    @BindView(R.id.m_tv_things)
    TextView mThingTv;
    @BindView(R.id.m_btn_appi)
    Button mAppiBtn;
    @BindView(R.id.m_ll_pet_list)
    LinearLayout mPetListLl;
    @BindView(R.id.m_img_no_conent)
    ImageView mNocontentImg;
    @BindView(R.id.m_no_pet_ll)
    LinearLayout mNoPetLl;
    @BindView(R.id.m_pet_hs)
    HorizontalScrollView mPetHs;

    /**
     * Chosen date in yyyy-MM-dd form; it is sent with the booking and shown in the success dialog.
     */
    String dateStr;
    TimePickerView mDateTimeView;
    TimePickerView mHourTimeView;
    OptionsPickerView mOptionsPickerView;
    /**
     * Avatar URLs of the checked pets, in the order they were checked; the success dialog shows
     * one head for each entry.
     */
    ArrayList<String> headUrl = new ArrayList<>();
    /**
     * Pets returned by the last pet-list request; each card's checkbox tag is an index into this
     * list.
     */
    ArrayList<MemberPetsModel> pms;
    /**
     * Bookable items from the server. mAppiItems holds their titles in the same order, so one
     * picker index selects both the title and the item_id.
     */
    ArrayList<AppointModel> ams;

    /**
     * Title of the chosen item, shown again in the success dialog.
     */
    String mThings;
    /**
     * Chosen time in HH:mm form, sent with the booking.
     */
    String timeStr;

    /**
     * item_id of the chosen item, taken from ams at the picked index.
     */
    int thingId;
    /**
     * Ids of the checked pets, each stored with a trailing comma (pet 7 becomes "7,") so goAppi
     * can join them directly.
     */
    ArrayList<String> petIdListS = new ArrayList<>();
    ArrayList<String> mAppiItems = new ArrayList<>();
    /**
     * Reused buffer for joining petIdListS; goAppi empties it before each submission.
     */
    StringBuffer petId = new StringBuffer();

    /**
     * 创建View信息对象
     *
     * @return View信息对象
     */
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_home_second);
    }

    /**
     * Activity被创建后调用
     *
     * @param savedInstanceState 保存的实例信息
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getView().findViewById(R.id.m_img_things).setOnClickListener(this);
        getView().findViewById(R.id.m_tv_things).setOnClickListener(this);
        getView().findViewById(R.id.m_img_date).setOnClickListener(this);
        getView().findViewById(R.id.m_tv_date).setOnClickListener(this);
        getView().findViewById(R.id.m_img_hour).setOnClickListener(this);
        getView().findViewById(R.id.m_tv_hour).setOnClickListener(this);
        getView().findViewById(R.id.m_btn_appi).setOnClickListener(this);
        mNoPetLl.setOnClickListener(this);
        // The requests need the current member's key, so nothing is fetched when no one is logged
        // in.
        if (DatasStore.isLogin()) {
            if (!isupdate)
                getAppiItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isupdate) {
            isupdate = false;
            if (ams != null)
                ams.clear();
            if (pms != null)
                pms.clear();
            mAppiItems.clear();
            petIdListS.clear();
            headUrl.clear();
            if (mPetListLl.getChildCount() > 0) {
                mPetListLl.removeAllViews();
            }

            if (DatasStore.isLogin()) {
                getAppiItems();
            }
        }
    }

    /**
     * Second step of the load chain, called only from getAppiItems. Its StartOp does nothing
     * because the loading indicator is already showing. An empty list shows the add-pet prompt in
     * place of the pet row; otherwise setMyPets builds the cards.
     */
    private void getMyPetList() {
        MemberModel mm = new MemberModel();
        mm.pet_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                hideLoading();
                pms = (ArrayList<MemberPetsModel>) object;
                if (pms.size() <= 0) {
                    mNoPetLl.setVisibility(View.VISIBLE);
                    mPetHs.setVisibility(View.GONE);
                } else {
                    mNoPetLl.setVisibility(View.GONE);
                    mPetHs.setVisibility(View.VISIBLE);
                    setMyPets();
                }
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                ToastUtil.showToast(rm.getErrorMsg().toString());
            }
        });
    }

    /**
     * Inflates one card per pet in pms and adds it to mPetListLl. It appends without clearing, so
     * the row must be emptied first, as onResume does. Each checkbox is tagged with its index i so
     * the listener can find its pet.
     */
    private void setMyPets() {
        for (int i = 0; i < pms.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.item_appi_include, null);
            final RoundCornerImageView mHeadImg = (RoundCornerImageView) view.findViewById(R.id.m_img_head);
            Glide.with(mActivity).load(pms.get(i).pet_avatar).error(R.mipmap.home_strong_cool_default).into(mHeadImg);
            final TextView mNameTv = (TextView) view.findViewById(R.id.m_tv_name);
            mNameTv.setText(pms.get(i).pet_name);
            final CheckBox mCb = (CheckBox) view.findViewById(R.id.m_cb_select);
            // Tapping the avatar flips the checkbox, which fires the checked-change listener
            // below, so both paths update the selection lists.
            mHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCb.isChecked()) {
                        mCb.setChecked(false);
                    } else {
                        mCb.setChecked(true);
                    }
                }
            });
            mCb.setTag(i);
            mPetListLl.addView(view);
            mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int tag = (int) buttonView.getTag();
                    // Checking adds the id with its comma, plus the avatar URL.
                    if (isChecked) {
                        int id = pms.get(tag).pet_id;
                        petIdListS.add(id + ",");
                        headUrl.add(pms.get(tag).pet_avatar);
                    } else {
                        // Unchecking removes every id entry that matches this pet.
                        for (int j = 0; j < petIdListS.size(); j++) {
                            if (petIdListS.get(j).equals(pms.get(tag).pet_id + ",")) {
                                petIdListS.remove(j);
                            }
                        }

                        // Only the first matching avatar URL is removed, so when two pets share
                        // one URL, one entry stays for the other pet.
                        for (int j = 0; j < headUrl.size(); j++) {
                            if (TextUtils.equals(headUrl.get(j), pms.get(tag).pet_avatar)) {
                                headUrl.remove(j);
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * First step of the load chain. It shows loading, stores the items and their titles, then
     * calls getMyPetList. With no items it shows the no-content image and stops, so pets are not
     * loaded. On this path loading is hidden only in the empty case and on failure.
     */
    private void getAppiItems() {
        MemberModel mm = new MemberModel();
        mm.get_appitem(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                ams = (ArrayList<AppointModel>) object;
                if (ams.size() <= 0) {
                    hideLoading();
                    mNocontentImg.setVisibility(View.VISIBLE);
                } else {
                    mNocontentImg.setVisibility(View.GONE);
                    for (int i = 0; i < ams.size(); i++) {
                        mAppiItems.add(ams.get(i).item_title);
                    }
                    getMyPetList();
                }
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                ToastUtil.showToast(rm.getErrorMsg().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_img_things:
            case R.id.m_tv_things:
                // A new options picker is built on each tap. options1 is the index into mAppiItems
                // and, in parallel, into ams.
                mOptionsPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (ams != null && ams.size() > 0) {
                            mThings = mAppiItems.get(options1);
                            thingId = ams.get(options1).item_id;
                            mThingTv.setText(mThings);
                            // The booking button is enabled only when the date, time and item
                            // texts are all filled. The same check runs in each picker callback,
                            // and pet selection is not part of it.
                            if (TextUtils.isEmpty(mHourTv.getText().toString()) ||
                                    TextUtils.isEmpty(mDateTv.getText().toString()) ||
                                    TextUtils.isEmpty(mThingTv.getText().toString())) {
                                mAppiBtn.setEnabled(false);
                            } else {
                                mAppiBtn.setEnabled(true);
                            }
                        } else {
                            // With no items loaded, the picker only closes.
                            mOptionsPickerView.dismiss();
                        }
                    }
                })
                        .setSubmitText("\u786e\u5b9a")//确定按钮文字
                        .setCancelText("\u53d6\u6d88")//取消按钮文字
                        .setSubCalSize(18)//确定和取消文字大小
                        .setTitleSize(20)//标题文字大小
                        .setContentTextSize(18)//滚轮文字大小
                        .setLinkage(false)//设置是否联动
                        .isCenterLabel(false) //是否只显示中间选中项的label文字
                        .setCyclic(false, false, false)//循环与否
                        .setSelectOptions(1, 1, 1)  //设置默认选中项
                        .setOutSideCancelable(false)//点击外部是否dismiss
                        .build();
                // Fills the picker with the current item titles.
                mOptionsPickerView.setPicker(mAppiItems);
                mOptionsPickerView.show();
                break;
            case R.id.m_img_date:
            case R.id.m_tv_date:
                // The date picker runs from now to the end of 2100 and defaults to today. Month 11
                // is December because Calendar months start at 0.
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                selectedDate.setTime(new Date());
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(new Date());
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, 11, 31);
                mDateTimeView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Four-digit year, two-digit month and two-digit day, joined by dashes.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        dateStr = sdf.format(date);
                        mDateTv.setText(dateStr);
                        if (TextUtils.isEmpty(mHourTv.getText().toString()) ||
                                TextUtils.isEmpty(mDateTv.getText().toString()) ||
                                TextUtils.isEmpty(mThingTv.getText().toString())) {
                            mAppiBtn.setEnabled(false);
                        } else {
                            mAppiBtn.setEnabled(true);
                        }
                    }
                })
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setDate(selectedDate)//默认选中时间
                        .isCyclic(false)//是否循环滚动
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)//显示类型
                        .setCancelText("\u53d6\u6d88")
                        .build();
                mDateTimeView.show();
                break;
            case R.id.m_img_hour:
            case R.id.m_tv_hour:
                // The time picker shows only hours and minutes and defaults to the current time.
                Calendar selectedDate1 = Calendar.getInstance();//系统当前时间
                selectedDate1.setTime(new Time(System.currentTimeMillis()));
                mHourTimeView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // 24-hour format, so 2:05 pm becomes "14:05".
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        timeStr = sdf.format(date);
                        mHourTv.setText(timeStr);
                        if (TextUtils.isEmpty(mHourTv.getText().toString()) ||
                                TextUtils.isEmpty(mDateTv.getText().toString()) ||
                                TextUtils.isEmpty(mThingTv.getText().toString())) {
                            mAppiBtn.setEnabled(false);
                        } else {
                            mAppiBtn.setEnabled(true);
                        }
                    }
                })
                        .setDate(selectedDate1)//默认选中时间
                        .isCyclic(false)//是否循环滚动
                        .setType(TimePickerView.Type.HOURS_MINS)//显示类型
                        .setCancelText("\u53d6\u6d88")
                        .build();
                mHourTimeView.show();
                break;
            case R.id.m_btn_appi:
                // 上传数据，弹出提示dialog
                goAppi();
                break;
            case R.id.m_no_pet_ll:
                // Tapping the no-pet prompt opens EditPetActivity with a null second argument.
                EditPetActivity.into(mActivity,null);
                break;
        }

    }

    private Dialog mAppiSuccessDialog;

    /**
     * Joins the checked ids and submits the booking with the stored item id, date and time. For
     * example, ["3,", "7,"] becomes "3,7," and then "3,7" once the trailing comma is cut. With
     * nothing checked, pet_id is the empty string.
     */
    private void goAppi() {
        // Clearing the buffer keeps ids from an earlier submission from being repeated.
        petId.setLength(0);
        for (int i = 0; i < petIdListS.size(); i++) {
            petId.append(petIdListS.get(i));
        }
        String pet_id = petId.toString();
        if (pet_id.endsWith(",")) {
            pet_id = pet_id.substring(0, petId.toString().length() - 1);
        }
        MemberModel mm = new MemberModel();
        mm.add_appoint(DatasStore.getCurMember().key, thingId, dateStr, timeStr, pet_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                // The dialog is shown only after the server accepts the booking.
                showSuccessDialog();
                hideLoading();
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                ToastUtil.showToast(rm.getErrorMsg().toString());
            }
        });
    }

    /**
     * Builds a new centred dialog each time and fills it with the chosen item title, the "date
     * time" text and one avatar per headUrl entry. The local mDateTv below belongs to the dialog's
     * layout and hides the fragment field of the same name.
     */
    private void showSuccessDialog() {
        mAppiSuccessDialog = MyTools.getDialog(mActivity, Gravity.CENTER);
        View view = getLayoutInflater().inflate(R.layout.dialog_appi_success, null);
        mAppiSuccessDialog.setContentView(view);
        final TextView mThingsTv = (TextView) view.findViewById(R.id.m_tv_things);
        mThingsTv.setText(mThings);
        TextView mDateTv = (TextView) view.findViewById(R.id.m_tv_date);
        mDateTv.setText(dateStr + " " + timeStr);
        LinearLayout mHeadLl = (LinearLayout) view.findViewById(R.id.m_ll_pet_head);
        for (int i = 0; i < headUrl.size(); i++) {
            View headView = getLayoutInflater().inflate(R.layout.item_appi_head, null);
            RoundCornerImageView headImg = (RoundCornerImageView) headView.findViewById(R.id.m_rd_head);
            Glide.with(mActivity).load(headUrl.get(i)).error(R.mipmap.home_strong_cool_default).into(headImg);
            mHeadLl.addView(headView);
        }
        TextView mCloseTv = (TextView) view.findViewById(R.id.m_tv_close);
        // Closing only dismisses the dialog; the selections and pet checkboxes stay as they were.
        mCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppiSuccessDialog.dismiss();
            }
        });
        mAppiSuccessDialog.show();
    }
}
