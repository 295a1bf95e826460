/*
 * Collects a pet listing (photos, an optional recorded video, name, category, breed, size, sex,
 * birthday, colour, chip number, price and description) and publishes it through MemberModel.
 * Chosen or photographed image paths live in imgPaths. They are mirrored into the grid adapter,
 * with a trailing "add" tile while there are fewer than nine, and isCompressImg turns them into
 * the readyImg upload list, compressing any file over 2 MB asynchronously. Category, breed and
 * size come back from SelectPetVarietiesActivity under request codes 12, 13 and 14, and each
 * higher-level choice clears the choices below it. Tapping the release text validates the fields
 * in order, uploads the video first when one was recorded, then calls goReleasePet with the
 * returned video path or an empty string.
 */
package com.torrato.migao.ui.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.cartModule.widgets.MyGridView;
import com.torrato.migao.databinding.ItemPetImgsBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.weight.AppUtil;
import com.torrato.migao.ui.circle.weight.StorageUtil;
import com.torrato.migao.ui.login.utils.MyTools;
import com.torrato.migao.ui.mine.SelectPetVarietiesActivity;
import com.torrato.migao.ui.mine.util.IViewDataAdapter;

import foundation.base.activity.BaseActivity;
import foundation.compress.CompressImageUtil;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Activity that is its own click listener for the category, breed, birthday and size rows;
 * goSelect and goSelectVideo take a View so they match the signature Android uses for XML onClick
 * handlers.
 */
public class PetReleaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the grid entries as strings: image paths in imgPaths order, optionally followed by the
     * literal "add" sentinel tile.
     */
    MyAdapter mAdapter;
    /**
     * Upload progress dialog, built lazily by showProgressDialog and reused for later callbacks.
     */
    Dialog mUpLoadDialog;
    /**
     * Rebuilt on every birthday tap, so picker state is not carried between taps.
     */
    TimePickerView pvTime;
    @BindView(R.id.m_gv_pet_imgs)
    MyGridView gridView;

    @BindView(R.id.m_img_add)
    ImageView mAddImg;

    @BindView(R.id.m_Rl_add)
    RelativeLayout mAddRl;

    @BindView(R.id.m_tv_select_kind)
    TextView mKindTv;

    @BindView(R.id.m_tv_birthday)
    TextView mBirthdayTv;
    /**
     * Millisecond timestamp of the chosen birthday; the release check treats 0 as "not chosen
     * yet".
     */
    long mBirthdayLong;

    @BindView(R.id.m_tv_bread)
    TextView mBreadTv;

    @BindView(R.id.m_tv_size)
    TextView mSizeTv;

    @BindView(R.id.m_img_add_video)
    ImageView mAddVideo;

    @BindView(R.id.m_img_play)
    ImageView mPlayImg;
    /*选图dialog*/
    private Dialog mSelectDialog;
    /**
     * Inflated once by initDialog and kept for the lifetime of mSelectDialog.
     */
    private View mSelectDialogView;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        registerBack();
        setTitle("发布宠物");
        _navBar.mTxtRelease.setText("发布");
        // Bounds must be set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, does not size the drawable itself.
        Drawable right = ContextCompat.getDrawable(this, R.mipmap.pet_release_publish);
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        _navBar.mTxtRelease.setCompoundDrawables(null, null, right, null);

        _navBar.mTxtRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text fields are read at tap time, so the published values reflect the latest
                // edits even though no text watchers exist.
                mPetColor = mPetColorEt.getText().toString();
                mPetChip = mPetChilprEt.getText().toString();
                mGoodPrice = mPetPriceEt.getText().toString();
                mGoodsJingle = mPetJingleEt.getText().toString();
                mGoodName = mPetNameEt.getText().toString();
                // Snapshots readyImg as it is right now; a large image still being compressed is
                // not in readyImg yet and so is not in this array.
                mPetImgFile = new File[readyImg.size()];
                for (int j = 0; j < mPetImgFile.length; j++) {
                    mPetImgFile[j] = readyImg.get(j);
                    Log.d("", mPetImgFile[j].length() + "------------------------------- mPetImgFile[j].length() " + j);
                }
                // The checks run in a fixed order and the first failure shows a toast and stops;
                // the chip number is the only text field that may stay empty.
                if (mPetImgFile.length <= 0) {
                    ToastUtil.showToast("选张图片吧~");
                    return;
                }
                if (TextUtils.isEmpty(mGoodName)) {
                    ToastUtil.showToast("请输入它的名字~");
                    return;
                }
                // mBreedAttrId comes from the "id_m" extra of request 13 and is reset to -1
                // whenever the category changes, so a new category forces a new breed.
                if (mBreedAttrId == -1) {
                    ToastUtil.showToast("请选择一个品种~");
                    return;
                }
                if (mSizeAttrId == -1) {
                    ToastUtil.showToast("请选择一个体型~");
                    return;
                }
                if (mBirthdayLong == 0) {
                    ToastUtil.showToast("请选择它的生日~");
                    return;
                }
                if (TextUtils.isEmpty(mPetColor)) {
                    ToastUtil.showToast("请输入它的毛色~");
                    return;
                }
                if (TextUtils.isEmpty(mGoodPrice)) {
                    ToastUtil.showToast("请输入它的价格~");
                    return;
                }
                if (TextUtils.isEmpty(mGoodsJingle)) {
                    ToastUtil.showToast("请输入宠物简介~");
                    return;
                }
                // All checks passed; publishing continues through the optional video upload.
                goUpLoadVideo();
            }
        });

        // The adapter starts empty, so the grid has no "add" tile until the first image result
        // arrives; the standalone add views cover that state.
        mAdapter = new MyAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the sentinel tile opens the picker; tapping a photo tile does nothing here.
                if (mAdapter.getItem(position).equals("add")) {
                    int hasReadPermission = ContextCompat.checkSelfPermission(PetReleaseActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int hasWritePermission = ContextCompat.checkSelfPermission(PetReleaseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWritePermission == PackageManager.PERMISSION_GRANTED && hasReadPermission == PackageManager.PERMISSION_GRANTED) {
                        showSelectDialog();
                    } else {
                        // Uses request code 1, the same code the camera permission request uses,
                        // so the result handler cannot tell the two apart.
                        ActivityCompat.requestPermissions(PetReleaseActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }
            }
        });

        mSexGp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Sex is encoded as 1 for male and 2 for female; the field default of 1 matches an
                // initially checked male button.
                if (checkedId == mMaleRb.getId()) {
                    mSex = 1;
                } else if (checkedId == mFamaleRb.getId()) {
                    mSex = 2;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for any permission result and shows the picker dialog without reading grantResults.
        showSelectDialog();
    }

    /**
     * Same permission check as the grid's add tile, used for the standalone add view before any
     * image exists.
     */
    public void goSelect(View v) {
        //判断是否已有存储权限
        int hasReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWritePermission == PackageManager.PERMISSION_GRANTED && hasReadPermission == PackageManager.PERMISSION_GRANTED) {
            showSelectDialog();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    private void showSelectDialog() {
        // The first call inflates the view and builds the dialog through AppUtil.startPopDialog;
        // later calls only call show on the stored dialog.
        if (mSelectDialog == null) {
            initDialog();
            mSelectDialog = AppUtil.startPopDialog(this, mSelectDialogView, 0, 0);
        } else {
            mSelectDialog.show();
        }
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        mSelectDialogView = LayoutInflater.from(this).inflate(R.layout.wu_pic_pop,
                null);
        Button camera = (Button) mSelectDialogView.findViewById(R.id.camera);
        Button imagePick = (Button) mSelectDialogView.findViewById(R.id.imagePick);
        Button cancelBtn = (Button) mSelectDialogView.findViewById(R.id.cancelBtn);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否已有相机权限
                if (ContextCompat.checkSelfPermission(PetReleaseActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    ActivityCompat.requestPermissions(PetReleaseActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    startCamera();
                }
                if (mSelectDialog != null && mSelectDialog.isShowing()) {
                    mSelectDialog.dismiss();
                }
            }
        });
        imagePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PetReleaseActivity.this, MultiImageSelectorActivity.class);
                // whether show camera
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                // Passes the current paths as preselected, so the picker returns the full
                // selection, which onActivityResult then uses to replace imgPaths entirely.
                intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, imgPaths);
                startActivityForResult(intent, REQUEST_IMAGE);
                if (mSelectDialog != null && mSelectDialog.isShowing()) {
                    mSelectDialog.dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectDialog != null && mSelectDialog.isShowing()) {
                    mSelectDialog.dismiss();
                }
            }
        });
    }

    /**
     * 通过拍照获取图片
     */
    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Kept in a field because the camera result carries no path; onActivityResult reads it
        // back from tempFile.
        tempFile = getCameraTempFile();
        if (tempFile == null) {
            ToastUtil.showToast("创建图片失败！");
            return;
        }
        // EXTRA_OUTPUT makes the camera app write the full-size image into tempFile rather than
        // return a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, REQUEST_FROM_CAMERA);
    }

    private File tempFile = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may cause this activity to be recreated, so the pending photo path is
        // saved under "camera_temp_file" and restored below.
        if (tempFile != null) {
            outState.putString("camera_temp_file", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only a previously saved path is restored; otherwise tempFile keeps its default null.
        String path = savedInstanceState.getString("camera_temp_file");
        if (path != null) {
            tempFile = new File(path);
        }
    }

    /**
     * 得到临时文件
     */
    private File getCameraTempFile() {
        // Returns null when no external storage directory is available, which startCamera reports
        // with a toast; if createNewFile throws, a toast is shown but the file object is still
        // returned.
        File f = null;
        String CACHE_DIR = "ptour" + File.separator;
        File storageDir = StorageUtil.getExternalStorageDirectory();
        if (null != storageDir) {
            File dir = new File(storageDir, CACHE_DIR);

            if (!dir.exists()) {
                // The mkdirs result is not checked; a failure surfaces later as the createNewFile
                // exception.
                dir.mkdirs();
            }
            f = new File(dir, getPhotoFileName(".jpg"));
            try {
                f.createNewFile();
            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }
        }
        return f;
    }

    /**
     * Counter appended to photo names so two photos taken within the same second still differ: the
     * first gets suffix 0, the next suffix 1.
     */
    private int abc = 0;

    /**
     * 获取时间格式camera
     *
     * @param ext 文件扩展名
     */
    private String getPhotoFileName(String ext) {
        Date date = new Date(System.currentTimeMillis());
        // The quoted part is a literal prefix, followed by the date and the time to the second.
        SimpleDateFormat dataFormat = new SimpleDateFormat(
                "'_rpo_ptour'_yyyyMMdd_HHmmss");
        String s = dataFormat.format(date) + (abc++) + ext;
        return s;
    }

    /**
     * Request codes for the picker, video recorder and camera; the selector screens use the
     * literal codes 12, 13 and 14.
     */
    final int REQUEST_IMAGE = 250;
    final int REQUEST_VIDEO = 253;
    final int REQUEST_FROM_CAMERA = 210;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_pet_release);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the whole grid and imgPaths with the returned selection.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            if (mAdapter.getCount() > 0) {
                mAdapter.clear();
            }
            imgPaths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // Once any image exists, the grid's sentinel tile takes over from the standalone add
            // views.
            if (imgPaths.size() > 0) {
                mAddImg.setVisibility(View.GONE);
                mAddRl.setVisibility(View.GONE);
            } else {
                mAddImg.setVisibility(View.VISIBLE);
                mAddRl.setVisibility(View.VISIBLE);
            }
            // Rebuilds readyImg from the new imgPaths before the adapter is refilled.
            isCompressImg();
            // Below nine images the sentinel tile is appended, so three images give four grid
            // entries; at nine there is no tile, so no more can be added from the grid.
            if (imgPaths.size() < 9) {
                for (int i = 0; i < imgPaths.size(); i++) {
                    mAdapter.addInfo(imgPaths.get(i));
                }
                mAdapter.addInfo("add");
            } else {
                for (int i = 0; i < imgPaths.size(); i++) {
                    mAdapter.addInfo(imgPaths.get(i));
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        if (requestCode == REQUEST_FROM_CAMERA && resultCode == RESULT_OK) {
            // A camera result appends one path to the existing imgPaths instead of replacing it,
            // then rebuilds the grid the same way as the picker branch.
            String mImgPaths = tempFile.getAbsolutePath();
            if (TextUtils.isEmpty(mImgPaths))
                return;

            if (mAdapter.getCount() > 0) {
                mAdapter.clear();
            }
            imgPaths.add(mImgPaths);
            if (imgPaths.size() > 0) {
                mAddImg.setVisibility(View.GONE);
                mAddRl.setVisibility(View.GONE);
            } else {
                mAddImg.setVisibility(View.VISIBLE);
                mAddRl.setVisibility(View.VISIBLE);
            }

            isCompressImg();

            if (imgPaths.size() < 9) {
                for (int i = 0; i < imgPaths.size(); i++) {
                    mAdapter.addInfo(imgPaths.get(i));
                }
                mAdapter.addInfo("add");
            } else {
                for (int i = 0; i < imgPaths.size(); i++) {
                    mAdapter.addInfo(imgPaths.get(i));
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            cursor.close();

            // The file path is resolved from the content Uri so it can be used both for the
            // thumbnail and for building the upload File later.
            videoPath = MyTools.getPathByUri4kitkat(this, uri);
            // Shows a 200x200 micro-kind frame of the recording in place of the add-video image.
            Bitmap bitmap = getVideoThumbnail(videoPath, 200, 200, MediaStore.Images.Thumbnails.MICRO_KIND);
            mAddVideo.setImageBitmap(bitmap);
        }
        // Category result: its position is stored for the later breed and size selectors, and the
        // breed and size choices are cleared because they belong to the previous category.
        if (requestCode == 12 && resultCode == RESULT_OK) {//大类
            mGcName = data.getStringExtra("name");
            mGcId = data.getIntExtra("id", -1);
            leixingpostion = data.getIntExtra("leixinpostion", -1);
            mKindTv.setText(mGcName);

            mBreedAttrValueNme = "";
            mBreedAttrValueId = -1;
            mBreedAttrId = -1;
            mBreadTv.setText(mBreedAttrValueNme);

            mSizeAttrValueNme = "";
            mSizeAttrValueId = -1;
            mSizeAttrId = -1;
            mSizeTv.setText(mSizeAttrValueNme);
        }
        // Breed result: "id" is the value id and "id_m" the attribute id; the size choice is
        // cleared as well.
        if (requestCode == 13 && resultCode == RESULT_OK) {//品种
            mBreedAttrValueNme = data.getStringExtra("name");
            mBreedAttrValueId = data.getIntExtra("id", -1);
            pinzhongpostion = data.getIntExtra("pinzhongpostion", -1);
            mBreedAttrId = data.getIntExtra("id_m", -1);
            mBreadTv.setText(mBreedAttrValueNme);

            mSizeAttrValueNme = "";
            mSizeAttrValueId = -1;
            mSizeAttrId = -1;
            mSizeTv.setText(mSizeAttrValueNme);
        }
        // Size result; it clears nothing else.
        if (requestCode == 14 && resultCode == RESULT_OK) {//体型
            mSizeAttrValueNme = data.getStringExtra("name");
            mSizeAttrValueId = data.getIntExtra("id", -1);
            mSizeAttrId = data.getIntExtra("id_m", -1);
            mSizeTv.setText(mSizeAttrValueNme);
        }
    }

    /**
     * Files actually uploaded: small files are added in imgPaths order, and compressed ones are
     * appended whenever their callback fires, so the order can differ from the grid.
     */
    List<File> readyImg = new ArrayList<>();

    /**
     * Generation counter that lets isCompressImg ignore compression callbacks started by an
     * earlier call.
     */
    private int compressRound = 0;

    /*判断图片是否压缩*/
    private void isCompressImg() {
        // Each call captures a new round number; for example, if a compression started in round 1
        // and an image is then deleted (round 2), the round-1 callback sees 1 != 2 and drops its
        // file.
        final int round = ++compressRound;
        if (imgPaths != null && imgPaths.size() > 0) {
            if (readyImg.size() > 0) {
                readyImg.clear();
            }
            File[] orangeFile = new File[imgPaths.size()];
            for (int i = 0; i < orangeFile.length; i++) {
                orangeFile[i] = new File(imgPaths.get(i));
                Log.d("", orangeFile[i].length() + "-------------------- " + i);
                // The size is converted from bytes to MB; a 3 MB file gives 3.0 > 2 and is
                // compressed, while a file of exactly 2 MB is added unchanged.
                if ((orangeFile[i].length() / 1024f / 1024f) > 2) {
                    new CompressImageUtil(null).compress(imgPaths.get(i), new CompressImageUtil.CompressListener() {
                        @Override
                        public void onCompressSuccess(String imgPath) {
                            if (round != compressRound) {
                                return;
                            }
                            File file = new File(imgPath);
                            file.length();
                            /*压缩成功的图片*/
                            readyImg.add(file);
                            mAdapter.notifyDataSetChanged();
                            Log.d("", file.length() + "-----------------------------file.length()");
                        }

                        @Override
                        public void onCompressFailed(String imgPath, String msg) {
                            /*压缩失败的图片*/
                        }
                    });
                } else {
                    readyImg.add(orangeFile[i]);
                }
            }
        } else {
            // With no paths left, nothing can be uploaded, so the list is emptied.
            readyImg.clear();
        }
    }

    /**
     * Set only by the release tap and then passed to PublishPet.
     */
    File[] mPetImgFile = null;
    /**
     * Empty means no video was recorded, in which case goUpLoadVideo skips the upload.
     */
    String videoPath = "";
    /**
     * Selected image paths; index i matches adapter position i because the sentinel tile is always
     * last.
     */
    ArrayList<String> imgPaths = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_tv_select_kind://选择宠物类型
                SelectPetVarietiesActivity.into(this, null, SelectPetVarietiesActivity.SelectType.gc_name, 0, 12);
                break;
            case R.id.m_tv_select_bread://选择品种
                // Breed and size lists depend on the category, so both are blocked until request
                // 12 has set mGcId.
                if (mGcId == -1) {
                    ToastUtil.showToast("请选择宠物类型");
                } else {
                    SelectPetVarietiesActivity.into(this, null, SelectPetVarietiesActivity.SelectType.type_list, leixingpostion, 13);
                }
                break;
            case R.id.m_ll_birthday://生日
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(new Date());
                Calendar startDate = Calendar.getInstance();
                // The picker accepts dates from 1900 to 2100 and opens on today.
                startDate.set(1900, Calendar.JANUARY, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, Calendar.DECEMBER, 31);//设置这个当前时间的最大年份
                pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String dateTime = sdf.format(date);
                        // The full timestamp of the chosen date is kept for publishing, while the
                        // label shows only yyyy-MM-dd.
                        mBirthdayLong = date.getTime();
                        mBirthdayTv.setText(dateTime);
                    }
                }).setRangDate(startDate, endDate)
                        .setDate(selectedDate)
                        .isCyclic(false)
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setCancelText("取消")
                        .build();
                pvTime.show();
                break;
            case R.id.m_tv_select_size://选择体型
                if (mGcId == -1) {
                    ToastUtil.showToast("请选择宠物类型");
                } else {
                    // The size selector is opened with the category position, the same one the
                    // breed selector gets.
                    SelectPetVarietiesActivity.into(this, null, SelectPetVarietiesActivity.SelectType.attribute_value_list, leixingpostion, 14);
                }
                break;
            default:
                break;
        }
    }

    /*发布的参数*/
    String mGcName;//种类
    /**
     * -1 until a category is chosen; checked before the breed and size selectors open.
     */
    int mGcId = -1;

    int mSex = 1;

    String mBreed;//品种
    /**
     * Fixed label that becomes the second field of the pipe-joined breed string.
     */
    String mBreedAttrNme = "品种";
    int mBreedAttrId = -1;
    int mBreedAttrValueId = -1;
    String mBreedAttrValueNme;

    String mPetColor;//毛色
    @BindView(R.id.m_et_pet_color)
    EditText mPetColorEt;

    String mSize;//体型
    String mSizeAttrNme = "体型";
    int mSizeAttrId = -1;
    int mSizeAttrValueId = -1;
    String mSizeAttrValueNme;

    @BindView(R.id.m_et_pet_chilp)
    EditText mPetChilprEt;
    String mPetChip;//芯片编号

    @BindView(R.id.m_et_pet_price)
    EditText mPetPriceEt;
    String mGoodPrice;//价格

    @BindView(R.id.m_et_pet_jingle)
    EditText mPetJingleEt;
    String mGoodsJingle;//简介

    @BindView(R.id.m_et_pet_name)
    EditText mPetNameEt;
    String mGoodName;//宠物名

    /**
     * List positions returned by the selector screens; leixingpostion is handed back when the
     * breed and size selectors open.
     */
    int leixingpostion;
    int pinzhongpostion;

    @BindView(R.id.m_rg_sex)
    RadioGroup mSexGp;

    @BindView(R.id.m_rb_male)
    RadioButton mMaleRb;
    @BindView(R.id.m_rb_famale)
    RadioButton mFamaleRb;

    /**
     * Records a new video at low quality, limited to 180 seconds and the given byte size; the
     * result comes back under REQUEST_VIDEO.
     */
    public void goSelectVideo(View view) {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0); // 限制质量 0：低质量 1：高质量
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 180);   // 限制时间 单位秒
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 19922944L); // 限制大小 单位B
        intent.putExtra(MediaStore.EXTRA_FULL_SCREEN, true); //录像是否全屏或者缩小化
        intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true); //录制完成后自动返回
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    /**
     * Decodes a frame of the requested kind, then scales and crops it to width x height;
     * OPTIONS_RECYCLE_INPUT frees the intermediate bitmap.
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Grid adapter for the strings in mAdapter; the "add" entry draws the add icon without a
     * delete button, and any other entry is loaded as an image path.
     */
    class MyAdapter extends IViewDataAdapter<String, ItemPetImgsBinding> {
        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.item_pet_imgs;
        }

        @Override
        protected void bindData(ItemPetImgsBinding binding, String info, int position) {
            if (info.equals("add")) {
                binding.mImgPetImgs.setImageResource(R.mipmap.pet_release_add_img);
                binding.mImgDelete.setVisibility(View.GONE);
            } else {
                // Glide loads the local path asynchronously into the recycled item view.
                Glide.with(PetReleaseActivity.this).load(info).into(binding.mImgPetImgs);
                binding.mImgDelete.setVisibility(View.VISIBLE);
            }
            // The listener captures the position at bind time, which is valid because every delete
            // calls notifyDataSetChanged and triggers a rebind.
            binding.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting removes the entry, then re-appends the sentinel if it is absent and
                    // fewer than nine entries remain; for example, nine images become eight images
                    // plus the tile. The same index is then removed from imgPaths and readyImg is
                    // rebuilt.
                    mAdapter.removeIndex(position);
                    if (mAdapter.getCount() <= 0) {
                    }
                    if (mAdapter.getCount() < 9 && !mAdapter.getItem(mAdapter.getCount() - 1).equals("add")) {
                        mAdapter.addInfo("add");
                    }
                    mAdapter.notifyDataSetChanged();
                    imgPaths.remove(position);
                    isCompressImg();
                }
            });
        }
    }

    /**
     * The video is uploaded first; success passes the server-side path on to goReleasePet, while
     * failure shows a toast and stops the publish.
     */
    private void goUpLoadVideo() {
        if (!TextUtils.isEmpty(videoPath)) {
            File mPetVideoFile = new File(videoPath);
            new MemberModel().up_video(DatasStore.getCurMember().key, mPetVideoFile, new BaseModel.BaseModelIB2() {
                @Override
                public void StartOp() {

                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    // Every progress callback is logged and forwarded to the progress dialog.
                    LogUtils.d(TAG, "total: " + total + ";current: " + current + ";isUploading: " + isUploading);
                    showProgressDialog(total, current, isUploading);

                }

                @Override
                public void successful(Object object) {
                    if (mUpLoadDialog != null) {
                        mUpLoadDialog.dismiss();
                    }
                    String video_path = (String) object;
                    goReleasePet(video_path);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    if (mUpLoadDialog != null) {
                        mUpLoadDialog.dismiss();
                    }
                    ToastUtil.showToast(resultsModel.getErrorMsg().toString());
                }
            });
        } else {
            goReleasePet("");
        }
    }

    TextView mProgressTv;

    /**
     * The first callback only builds the dialog, a later callback shows it if it is not showing,
     * and only callbacks that find it already showing write a percentage.
     */
    private void showProgressDialog(long total, long current, boolean isUploading) {
        if (mUpLoadDialog == null) {
            mUpLoadDialog = MyTools.getDialog(this, Gravity.CENTER, 3);
            View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
            mProgressTv = (TextView) view.findViewById(R.id.m_tv_progress);
            mUpLoadDialog.setContentView(view);
            mUpLoadDialog.setCancelable(false);
        } else if (!mUpLoadDialog.isShowing()) {
            mUpLoadDialog.show();
        } else {
            // Percentage with one decimal; for example, current 512 of total 2048 gives 25.0%.
            double progress = Double.valueOf((double) current) / Double.valueOf((double) total) * 100;
            String format = String.format("%.1f", progress);
            mProgressTv.setText(String.format("%s", format) + "%");
        }
    }

    private void goReleasePet(String video_path) {
        // Size and breed are sent as "attributeId|label|valueId|valueName", for example
        // "3|label|7|name" with the fixed label field.
        mSize = mSizeAttrId + "|" + mSizeAttrNme + "|" + mSizeAttrValueId + "|" + mSizeAttrValueNme;
        mBreed = mBreedAttrId + "|" + mBreedAttrNme + "|" + mBreedAttrValueId + "|" + mBreedAttrValueNme;
        // Uploads the image snapshot taken at tap time together with the birthday timestamp and
        // the optional video path.
        new MemberModel().PublishPet(DatasStore.getCurMember().key, mPetImgFile, mBirthdayLong, video_path, mGcId, mSex, mPetColor, mBreed, mSize, mPetChip,
                mGoodPrice, mGoodsJingle, mGoodName, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        // Loading is shown when the request starts; success also closes the
                        // screen, while failure keeps it open so the user can retry.
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        ToastUtil.showToast("发布成功");
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg().toString());
                    }
                });
    }
}
