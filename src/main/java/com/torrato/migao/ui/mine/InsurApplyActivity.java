/*
 * Collects a pet insurance application from a form, attaches up to three pet photos and sends
 * everything through MemberModel.insur_order. The activity is started through into() with an
 * insurance name and id. Id 2 is a variant that first asks for an extraction code and hides the
 * trade and seller sections. The photo list behind the grid always ends with an empty "add" slot,
 * and every insert and removal keeps that slot last. Camera and gallery results are shrunk on a
 * background AsyncTask by smallFile before they join the list. sumbit then checks the fields in
 * screen order and uploads every list entry except the slot.
 */
package com.torrato.migao.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.weight.AppUtil;
import com.torrato.migao.ui.circle.weight.FileUtils;
import com.torrato.migao.ui.circle.weight.StorageUtil;

import foundation.base.activity.BaseActivity;
import foundation.date.DateUtils;
import foundation.toast.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class InsurApplyActivity extends BaseActivity {
    @BindView(R.id.myInfo)
    TextView myInfo;
    @BindView(R.id.orderNum)
    EditText orderNum;
    @BindView(R.id.buyerName)
    EditText buyerName;
    @BindView(R.id.buyerId)
    EditText buyerId;
    @BindView(R.id.buyerPhoneNum)
    EditText buyerPhoneNum;
    @BindView(R.id.buyerAddress)
    EditText buyerAddress;
    @BindView(R.id.solderName)
    EditText solderName;
    @BindView(R.id.solderId)
    EditText solderId;
    @BindView(R.id.solderPhoneNum)
    EditText solderPhoneNum;
    @BindView(R.id.solderAddress)
    EditText solderAddress;
    @BindView(R.id.petName)
    EditText petName;
    @BindView(R.id.petStyle)
    EditText petStyle;
    @BindView(R.id.petYear)
    EditText petYear;
    @BindView(R.id.eyeColor)
    EditText eyeColor;
    @BindView(R.id.tail)
    Spinner tail;
    @BindView(R.id.sex)
    Spinner sex;
    @BindView(R.id.submitBtn)
    LinearLayout submitBtn;
    /**
     * Photo list shared by the grid adapter, the pick and delete handlers, the async tasks and
     * sumbit. Its last entry is always the placeholder slot, so the real photo count is size() -
     * 1.
     */
    List<File> files = new ArrayList<File>();
    @BindView(R.id.gv_picture_insur)
    GridView mGridView;
    /**
     * Adapter over the same files list; each change to files is followed by notifyDataSetChanged
     * on it.
     */
    private PopItemAdapter pictureAdapter;
    private static final int LOGIN_FROM_FILE = 0;
    /**
     * Request code for the camera intent; onActivityResult compresses tempFile when it sees this
     * code.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 2;
    /**
     * Request code for the gallery picker; the literal 3 passed to MultiImageSelector.start must
     * stay equal to this value for the result to be routed here.
     */
    private static final int PICK_FROM_FILE = 3;
    /**
     * Camera output file, set before the capture intent starts and cleared after its compressed
     * copy is added to files.
     */
    private File tempFile = null;
    /**
     * Grid position chosen for deletion in the photo popup; picdel removes this index.
     */
    private int index;
    /**
     * Counter appended to each generated photo file name, so two names made in the same second
     * still differ.
     */
    private int abc = 0;
    /**
     * The currently shown popup, whichever of the two views it holds; each button in the popups
     * dismisses it.
     */
    private Dialog dialog;
    /**
     * Popup content offered on the "add" slot: camera, gallery or cancel.
     */
    View view;
    /**
     * Popup content offered on an existing photo: delete or cancel.
     */
    View viewpic;

    /**
     * Form values are read from the fields into these members inside sumbit, just before the
     * upload.
     */
    private String order_sn;
    private String buy_name;
    private String buy_num;
    private String buy_phone;
    private String buy_address;
    private String sell_name;
    private String sell_num;
    private String sell_phone;
    private String sell_address;
    private String pet_name;
    /**
     * Spinner position plus one, so 0 means no selection has been reported yet and sumbit rejects
     * it.
     */
    private int pet_shape;
    private String pet_variety;
    private String pet_eyecolor;
    private String pet_age;
    private int pet_sex;
    @BindView(R.id.dealTime)
    TextView dealTime;
    @BindView(R.id.dealLL)
    LinearLayout dealLL;
    @BindView(R.id.sellLL)
    LinearLayout sellLL;
    @BindView(R.id.buyLL)
    LinearLayout buyLL;

    /**
     * Insurance type from the launching intent; -1 means the extra was missing, and 2 selects the
     * code-gated variant with fewer required fields.
     */
    private int insureId;
    private String insurName;
    private String insurCode;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_insur_apply);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are written by into(); the keys here must match the keys used there.
        insurName = getIntent().getStringExtra("insurName");
        insureId = getIntent().getIntExtra("insurId", -1);
        if (insureId == -1 || insurName.isEmpty()) {
            finish();
            ToastUtil.showToast("未获取保险信息，请稍后重试");
        }
        // For id 2 the trade and seller sections are hidden, and sumbit accepts them empty.
        if (insureId == 2) {
            getcode();
            dealLL.setVisibility(View.GONE);
            sellLL.setVisibility(View.GONE);
            myInfo.setText("我的信息");
        }
        // The title is the insurance name followed by the word for "application".
        setTitle(insurName + "申请");
        registerBack();
        // initView wires the form, initOp builds both popups, and initData seeds the photo list
        // and grid; initData relies on the popup views from initOp being ready when an item is
        // tapped.
        initView();
        initOp();
        initData();
    }

    /**
     * Asks for the extraction code in a dialog that cannot be dismissed by back or outside taps,
     * so the user either submits a code or cancel finishes the activity.
     */
    private void getcode() {
        final EditText inputServer = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入保险提取码").setView(inputServer).setNegativeButton(
                "取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        builder.setPositiveButton("获取保险", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The code is kept in insurCode and later sent with the order.
                insurCode = inputServer.getText().toString();
                new MemberModel().insur_tpcode(DatasStore.getCurMember().key, insurCode, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object returnData) {
                        hideLoading();
                        ToastUtil.showToast((String) returnData + "请继续");
                    }

                    // A rejected code is cleared and the activity closes; the toast adds "please
                    // exit and retry" to the server message.
                    @Override
                    public void failed(ResultsModel error) {
                        hideLoading();
                        insurCode = null;
                        ToastUtil.showToast(error.getErrorMsg() + "请退出重试");
                        finish();
                    }
                });
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Launch helper; callers pass the display name and the id that onCreate validates.
     */
    public static void into(Context context, String insurName, int insurId) {
        Intent intent = new Intent(context, InsurApplyActivity.class);
        intent.putExtra("insurName", insurName);
        intent.putExtra("insurId", insurId);
        context.startActivity(intent);
    }

    private void initView() {
        // When the order number field loses focus, the trade time for that order is fetched and
        // shown in dealTime; an empty field skips the request.
        orderNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    order_sn = orderNum.getText().toString();
                    if (order_sn == null || order_sn.isEmpty()) {
                        return;
                    }
                    new MemberModel().get_optime(DatasStore.getCurMember().key, order_sn,
                            new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    showLoading();
                                }

                                @Override
                                public void successful(Object returnData) {
                                    hideLoading();
                                    String times = (String) returnData;
                                    // The returned string is read as a number; "0" or null clears
                                    // dealTime and shows a retry toast, and any other value is
                                    // formatted by DateUtils.getTime.
                                    if (times != null && Integer.parseInt(times) != 0) {
                                        String time = DateUtils.getTime(Long.valueOf(times));
                                        dealTime.setText(time);
                                    } else {
                                        dealTime.setText("");
                                        ToastUtil.showToast("未获取交易时间，请稍后重试");
                                    }
                                }

                                @Override
                                public void failed(ResultsModel error) {
                                    hideLoading();
                                    // On failure order_sn is cleared, though sumbit reads the
                                    // field again before sending.
                                    order_sn = null;
                                    ToastUtil.showToast(error.getErrorMsg());
                                }
                            });

                }
            }
        });

        tail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                getResources().getStringArray(R.array.tail);
                // Positions are stored one-based so that 0 can mean "unset"; the first item
                // becomes 1.
                pet_shape = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getResources().getStringArray(R.array.sex);
                pet_sex = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The whole LinearLayout acts as the submit button.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbit();
            }
        });
    }

    /**
     * Validates the form top to bottom and stops at the first missing value with a toast naming
     * it. For id 2 the order number and all seller fields may be empty and are sent as "". Photos
     * are required: a list of size 1 holds only the slot.
     */
    private void sumbit() {
        // A missing code, as for every type other than 2, is sent as an empty string.
        if (insurCode == null || insurCode.isEmpty()) {
            insurCode = "";
        }
        order_sn = orderNum.getText().toString();
        if (order_sn == null || order_sn.isEmpty()) {
            if (insureId == 2) {
                order_sn = "";
            } else {
                ToastUtil.showToast("请输入订单号");
                return;
            }
        }
        buy_name = buyerName.getText().toString();
        if (buy_name == null || buy_name.isEmpty()) {
            ToastUtil.showToast("请输入买主姓名");
            return;
        }
        buy_num = buyerId.getText().toString();
        if (buy_num == null || buy_num.isEmpty()) {
            ToastUtil.showToast("请输入买主身份证号码");
            return;
        }
        buy_phone = buyerPhoneNum.getText().toString();
        if (buy_phone == null || buy_phone.isEmpty()) {
            ToastUtil.showToast("请输入买主手机号码");
            return;
        }
        buy_address = buyerAddress.getText().toString();
        if (buy_address == null || buy_address.isEmpty()) {
            ToastUtil.showToast("请输入买主地址");
            return;
        }
        sell_name = solderName.getText().toString();
        if (sell_name == null || sell_name.isEmpty()) {
            if (insureId == 2) {
                sell_name = "";
            } else {
                ToastUtil.showToast("请输入卖主姓名");
                return;
            }
        }
        sell_num = solderId.getText().toString();
        if (sell_num == null || sell_num.isEmpty()) {
            if (insureId == 2) {
                sell_num = "";
            } else {
                ToastUtil.showToast("请输入卖主身份证号码");
                return;
            }
        }
        sell_phone = solderPhoneNum.getText().toString();
        if (sell_phone == null || sell_phone.isEmpty()) {
            if (insureId == 2) {
                sell_phone = "";
            } else {
                ToastUtil.showToast("请输入卖主手机号码");
                return;
            }
        }
        sell_address = solderAddress.getText().toString();
        if (sell_address == null || sell_address.isEmpty()) {
            if (insureId == 2) {
                sell_address = "";
            } else {
                ToastUtil.showToast("请输入卖主地址");
                return;
            }
        }
        pet_name = petName.getText().toString();
        if (pet_name == null || pet_name.isEmpty()) {
            ToastUtil.showToast("请输入宠物名字");
            return;
        }
        if (pet_sex == 0) {
            ToastUtil.showToast("请选择宠物性别");
            return;
        }
        if (pet_shape == 0) {
            ToastUtil.showToast("请选择入宠物性别");
            return;
        }
        pet_variety = petStyle.getText().toString();
        if (pet_variety == null || pet_variety.isEmpty()) {
            ToastUtil.showToast("请输入宠物种类");
            return;
        }
        pet_age = petYear.getText().toString();
        if (pet_age == null || pet_age.isEmpty()) {
            ToastUtil.showToast("请输入宠物年龄");
            return;
        }
        pet_eyecolor = eyeColor.getText().toString();
        if (pet_eyecolor == null || pet_eyecolor.isEmpty()) {
            ToastUtil.showToast("请输入宠物眼色");
            return;
        }
        if (files == null || files.size() == 1) {
            ToastUtil.showToast("请添加宠物照片");
            return;
        }
        // Copies all entries except the trailing slot; with 3 photos files has 4 entries and
        // filesz gets 3.
        File[] filesz = new File[files.size() - 1];
        for (int i = 0; i < files.size() - 1; i++) {
            filesz[i] = files.get(i);
        }
        new MemberModel().insur_order(DatasStore.getCurMember().key, order_sn, insureId, insurCode, buy_name, buy_num,
                buy_phone, buy_address, sell_name, sell_num, sell_phone, sell_address,
                pet_shape, pet_name, pet_variety, pet_eyecolor, pet_age, pet_sex,
                filesz, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object returnData) {
                        hideLoading();
                        ToastUtil.showToast((String) returnData);
                        // The activity closes only after a successful upload; on failure the form
                        // stays filled so the user can retry.
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel error) {
                        hideLoading();
                        ToastUtil.showToast(error.getErrorMsg());
                    }
                });
    }

    /**
     * Seeds the list with the slot, then binds the grid. Tapping the last position opens the add
     * popup; tapping any other position stores it in index and opens the delete popup.
     */
    private void initData() {
        // The trailing empty file is the "add picture" slot of the grid.
        files.add(new File(""));
        pictureAdapter = new PopItemAdapter(InsurApplyActivity.this, files);
        mGridView.setAdapter(pictureAdapter);
        mGridView.setVisibility(View.VISIBLE);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (position == files.size() - 1) {
                    // A size above 3 means three photos plus the slot, which is the limit.
                    if (files != null && files.size() > 3) {
                        ToastUtil.showToast("最多只能选择3张图片");
                    } else {
                        dialog = AppUtil.startPopDialog(InsurApplyActivity.this, view, 0, 0);
                    }
                } else {
                    index = position;
                    dialog = AppUtil.startPopDialog(InsurApplyActivity.this, viewpic, 0, 0);
                }
            }
        });
    }

    /**
     * Inflates both popup layouts once and attaches their button handlers; each handler dismisses
     * the shared dialog after acting.
     */
    private void initOp() {
        view = LayoutInflater.from(InsurApplyActivity.this).inflate(R.layout.wu_pic_pop, null);
        Button camera = (Button) view.findViewById(R.id.camera);
        Button imagePick = (Button) view.findViewById(R.id.imagePick);
        Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActionCamera();
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
        imagePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining capacity is 3 minus the current photo count (size - 1). Example: one
                // photo gives size 2, so 3 - 2 + 1 = 2 more may be picked.
                int nums = 3 - files.size() + 1;
                MultiImageSelector.create(InsurApplyActivity.this)
                        .showCamera(false)
                        .count(nums)
                        .multi()
                        .start(InsurApplyActivity.this, 3);
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });

        viewpic = LayoutInflater.from(InsurApplyActivity.this).inflate(R.layout.wu_pic_item_pop, null);
        Button picdel = (Button) viewpic.findViewById(R.id.picdel);
        Button canceliBtn = (Button) viewpic.findViewById(R.id.canceliBtn);
        picdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the photo at the position stored when the popup opened, then refreshes
                // the grid so the slot moves up.
                if (files != null || files.size() > index) {
                    files.remove(index);
                    if (pictureAdapter != null)
                        pictureAdapter.notifyDataSetChanged();
                }
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
        canceliBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    /**
     * Grid adapter that renders each File as a thumbnail with a delete icon, and the last item as
     * the add icon.
     */
    public class PopItemAdapter extends ArrayAdapter<File> {
        private LayoutInflater mInflater;
        private Context context;

        public PopItemAdapter(Context context, List<File> lsit) {
            super(context, 0, lsit);
            mInflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            File name = getItem(position);
            // A new item view is inflated for every call, without reusing convertView.
            View view = mInflater.inflate(R.layout.wu_pic_item, null);
            ImageView imageViewIcon = (ImageView) view.findViewById(R.id.imageViewIcon);
            ImageView imageDelIcon = (ImageView) view.findViewById(R.id.imageDelIcon);
            // The last position is the slot: it shows the add icon and no delete icon. When the
            // slot sits at position 3, three photos are present, so the add icon is hidden as
            // well.
            if (position == getCount() - 1) {
                imageViewIcon.setImageResource(R.drawable.circle_icon_add);
                imageDelIcon.setVisibility(View.INVISIBLE);
                if (3 == position) {
                    imageViewIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                // Glide loads the photo file, cropped to fill the cell, with placeholder and error
                // images.
                Glide.with(getContext()).load(name)
                        .centerCrop()
                        .placeholder(R.drawable.wu_ic_pic_normal)
                        .error(R.drawable.wu_image_download_failure)
                        .into(imageViewIcon);
                imageDelIcon.setVisibility(View.VISIBLE);
            }
            imageDelIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at this row's position through the activity's list and
                    // adapter; on the slot the icon is invisible and cannot be tapped.
                    files.remove(position);
                    pictureAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    /**
     * Opens the camera app with tempFile as its output target, so the photo is read back from that
     * file in onActivityResult.
     */
    private void startActionCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        tempFile = getCameraTempFile();
        if (tempFile == null) {
            ToastUtil.showToast("创建图片失败！");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, PICK_FROM_CAMERA);
    }

    /**
     * Returns null when no external storage directory is available; startActionCamera then does
     * not open the camera.
     */
    private File getCameraTempFile() {
        File f = null;
        // Photos go into a "ptour" folder under external storage, which is created on first use.
        String CACHE_DIR = "ptour" + File.separator;
        File storageDir = StorageUtil.getExternalStorageDirectory();
        if (storageDir != null) {
            File tempDir = new File(storageDir, CACHE_DIR);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            // If createNewFile fails, a toast is shown but the File object is still returned.
            f = new File(tempDir, getPhotoFileName(".jpg"));
            try {
                f.createNewFile();
            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }
        }
        return f;
    }

    private void startImagePick() {
        Intent picture = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture, PICK_FROM_FILE);
    }

    /**
     * Resolves a content URI to a filesystem path and wraps it in a File.
     */
    private File getPickTempFile(Uri uri) {
        return new File(getAbsoluteImagePath(uri));
    }

    /**
     * Reads the DATA column of the first row for the URI; when the query returns no cursor, the
     * URI's own path is used instead.
     */
    protected String getAbsoluteImagePath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        String string;
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            string = cursor.getString(column_index);
        } else {
            string = uri.getPath();
        }
        return string;
    }

    /**
     * Names look like the quoted literal prefix, then the date and time to the second, then the
     * counter and the given extension. Each call increments abc, so a second call in the same
     * second ends with the next number.
     */
    private String getPhotoFileName(String nameend) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dataFormat = new SimpleDateFormat(
                "'_rpo_ptour'_yyyyMMdd_HHmmss");
        return dataFormat.format(date) + abc++ + nameend;
    }

    /**
     * Paths returned by the multi-image selector in its "select_result" extra.
     */
    private List<String> path;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled camera or picker leaves files unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOGIN_FROM_FILE:
                    if (tempFile == null) {
                        ToastUtil.showToast("文件不可用，请重新选择");
                    }
                    break;
                case PICK_FROM_CAMERA:
                    if (tempFile == null) {
                        ToastUtil.showToast("没有获取到图片");
                        return;
                    } else {
                        // A loading indicator is shown here and hidden in the task's
                        // onPostExecute.
                        showLoading("处理照片...");
                        new ImgAsyncTaskSmall().execute(tempFile);
                    }
                    break;
                case PICK_FROM_FILE:
                    path = data.getStringArrayListExtra("select_result");
                    if (path == null || path.isEmpty()) {
                        ToastUtil.showToast("获取图片失败");
                        return;
                    }
                    showLoading("处理照片...");
                    // Each returned path becomes a File, and the whole array is passed as one
                    // parameter to MyAsyncTask.
                    File[] files = new File[path.size()];
                    for (int i = 0; i < path.size(); i++) {
                        files[i] = new File(path.get(i));
                    }
                    new MyAsyncTask().execute(new File[][]{files});
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Shrinks a single camera photo off the main thread, then inserts it before the slot.
     */
    class ImgAsyncTaskSmall extends AsyncTask<File, Void, File> {

        @Override
        protected File doInBackground(File... params) {
            return smallFile(params[0], 1);
        }

        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);
            hideLoading();
            // Inserting at size() - 1 keeps the slot last; with only the slot, size is 1 and the
            // photo goes to index 0.
            files.add(files.size() - 1, new File(result.getPath()));
            pictureAdapter.notifyDataSetChanged();
            tempFile = null;
        }
    }

    /**
     * Same as ImgAsyncTaskSmall for a batch: each picked file is shrunk in the background, then
     * all are inserted before the slot in their original order.
     */
    class MyAsyncTask extends AsyncTask<File[], Void, File[]> {

        @Override
        protected File[] doInBackground(File[]... params) {
            File[] files1 = new File[params[0].length];
            for (int i = 0; i < params[0].length; i++) {
                files1[i] = smallFile(params[0][i], 1);
            }
            return files1;
        }

        @Override
        protected void onPostExecute(File[] result) {
            super.onPostExecute(result);
            hideLoading();
            for (int i = 0; i < result.length; i++) {
                files.add(files.size() - 1, new File(result[i].getPath()));
            }
            pictureAdapter.notifyDataSetChanged();
            tempFile = null;
        }
    }

    /**
     * Recompresses an image until it is at most 100 KB. Files at or under the limit are returned
     * unchanged. Otherwise the image is decoded at a reduced sample size, written as JPEG at
     * quality 40 to a new file in the cache folder, and the method recurses on that file with w +
     * 1. The target box shrinks each round: w = 1 gives 600x800, w = 2 gives 300x400, w = 3 gives
     * 200x266.
     */
    private File smallFile(File tagFile, int w) {
        if (getFileSize(tagFile) > 100 * 1024) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            tagFile.getPath();
            options.inDither = false;
            options.inPurgeable = true;
            options.inTempStorage = new byte[12 * 1024];
            // The first decode reads only the dimensions into options, so calculateInSampleSize
            // can pick a sample size before any pixels are loaded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(tagFile.getAbsolutePath(), options);
            options.inSampleSize = calculateInSampleSize(options, 600 / w, 800 / w);
            options.inJustDecodeBounds = false;
            Bitmap bm = BitmapFactory.decodeFile(tagFile.getAbsolutePath(), options);
            FileOutputStream fos = null;
            // When no external storage exists, getPickTempFile returns tagFile itself, so the
            // compressed data is written over the source file.
            File f = getPickTempFile(tagFile);
            try {
                fos = new FileOutputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // If the output file cannot be opened, the uncompressed input is returned as is.
                return tagFile;
            }
            bm.compress(Bitmap.CompressFormat.JPEG, 40, fos);
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bm.recycle();
            System.gc();
            if (getFileSize(f) > 100 * 1024) {
                return smallFile(f, w + 1);
            } else {
                return f;
            }
        } else {
            return tagFile;
        }
    }

    /**
     * Builds a fresh, empty file in the "ptour" cache folder. It keeps the source's extension as
     * reported by FileUtils.getFileFormat, or uses ".jpg" when none is found.
     */
    private File getPickTempFile(File file) {
        String CACHE_DIR = "ptour" + File.separator;
        File storageDir = StorageUtil.getExternalStorageDirectory();
        if (storageDir != null) {
            String path = file.getPath();
            String geshi = FileUtils.getFileFormat(path);
            if (TextUtils.isEmpty(geshi)) {
                geshi = ".jpg";
            } else {
                geshi = "." + geshi;
            }
            File tempDir = new File(storageDir, CACHE_DIR);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            file = new File(tempDir, getPhotoFileName(geshi));
            try {
                file.createNewFile();
            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }
        }
        return file;
    }

    /**
     * Length in bytes, or 0 for a null or missing file, so smallFile treats either as small
     * enough.
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file != null && file.exists()) {
            size = file.length();
        }
        return size;
    }

    /**
     * Formats a byte count with up to two decimals, as K below 1024 KB and as M from there.
     * Example: 1536 gives "1.5K" and 2097152 gives "2M"; 0 or a negative count gives "0".
     */
    public static String getFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat("##.##");
        String fileSizeString = "";
        float temp = (float) size / 1024;
        if (temp >= 1024) {
            fileSizeString = df.format(temp / 1024) + "M";
        } else {
            fileSizeString = df.format(temp) + "K";
        }
        return fileSizeString;
    }

    /**
     * Example: a 3000x4000 source with a 600x800 target gives ratios 5 and 5, so the result is 5;
     * a source within the target on both sides keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

}
