/*
 * Lets the user create a new pet, or view, edit or delete an existing one, on one form.
 * onPostInject reads the "pet" extra: when it is present, gedata loads the full record from the
 * server, binds it and shows the save and delete buttons only to its owner. Without the extra, the
 * form starts empty with the gg sex option checked. A photo from the camera or the gallery is
 * compressed, then cropped to a square, and the result becomes selectfile. Save checks the fields
 * and calls pet_add or pet_edit; success there, like a delete, sets HomeAppiFragment.isupdate,
 * posts "notificAdapterChanges" and closes the screen.
 */
package com.torrato.migao.ui.mine;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.squareup.picasso.Picasso;
import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityEdpetBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.MemberPetsModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.weight.StorageUtil;
import com.torrato.migao.ui.home.HomeAppiFragment;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.util.TimeUtils;

import foundation.base.activity.BaseActivity;
import foundation.compress.CompressImageUtil;
import foundation.notification.NotificationCenter;
import foundation.toast.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class EditPetActivity extends BaseActivity implements View.OnClickListener {
    ActivityEdpetBinding binding;
    Dialog photodialog;
    File imagetempfile;
    /**
     * Null means add mode and non-null means edit mode; in edit mode gedata replaces the passed
     * object with the copy the server returns.
     */
    MemberPetsModel petsModel;
    /**
     * Request code for the gallery picker; the camera uses 24, the crop 34 and the breed picker
     * the literal 11.
     */
    final int REQUEST_IMAGE = 12;

    /**
     * Chooses which field the shared date dialog fills: 0 writes the birthday and 1 writes the
     * vaccine date; onClick sets it just before opening the dialog.
     */
    int type;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // into() puts the pet under this key, so it is null when the screen was opened with no
        // pet.
        petsModel = (MemberPetsModel) getIntent().getSerializableExtra("pet");
        binding.setOnclicklistener(this);
        if (petsModel != null) {
            gedata();
        } else {
            binding.sexgroup.check(R.id.gg);
        }
        setRightImage(R.drawable.ic_rightclose);
    }

    @Override
    protected void goNext() {
        super.goNext();
        finish();
    }

    /**
     * Fetches the pet by pet_id with the session key, shows a loader while the request runs, and
     * on failure shows the server's error message.
     */
    void gedata() {
        new MemberModel().pet_info(ProbjectUtil.getKey(), petsModel.pet_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                petsModel = (MemberPetsModel) object;
                binding.setPet(petsModel);
                // The breed id is copied so that saving an edit passes the varietie_id == -1 check
                // without picking the breed again.
                varietie_id = petsModel.varietie_id;
                // Only the owner sees delete; anyone else loses both save and delete, so the form
                // becomes read-only for them.
                if (petsModel.member_id == DatasStore.getCurMember().member_id)
                    binding.ondelete.setVisibility(View.VISIBLE);
                else {
                    binding.onsave.setVisibility(View.GONE);
                    binding.ondelete.setVisibility(View.GONE);
                }

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    DatePickerDialog datePickerDialog;

    /**
     * The dialog is built once and reused for both fields, because its listener reads type when a
     * date is picked. The year, month and day it opens on are the ones in place at that first
     * build.
     */
    void showDateDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (type == 0) {
                        // Calendar months start at 0, so 1 is added, and values below 10 get a
                        // leading zero; monthOfYear 2 with dayOfMonth 5 gives "03月05日". On save,
                        // TimeUtils.getTimestamp parses this text back into a timestamp.
                        binding.birthday.setText(year + "年" + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : monthOfYear + 1) + "月" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth) + "日");
                    } else {
                        binding.yimiaoinfo.setText(year + "年" + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : monthOfYear + 1) + "月" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth) + "日");
                    }

                }
            }, year, month, day);
        }
        Calendar calendar = Calendar.getInstance();
        // Caps the picker at the current moment, so no birthday or vaccine date can be in the
        // future.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    @Override
    protected View onCreateContentView() {
        binding = ActivityEdpetBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    /**
     * Pass null as pet to open the screen in add mode.
     */
    public static void into(Context context, MemberPetsModel pet) {
        Intent intent = new Intent(context, EditPetActivity.class);
        intent.putExtra("pet", pet);
        context.startActivity(intent);
    }

    /**
     * -1 means no breed chosen yet; save refuses to go on while it holds this value.
     */
    int varietie_id = -1;
    /**
     * year stays -1 until getDate runs, and month uses Calendar's 0-based numbering.
     */
    int year = -1, month, day;

    void getDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR); //获取年月日
        month = c.get(Calendar.MONTH);   //获取到的月份是从0开始计数

        day = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectphoto:
                showPotoAlert();
                break;
            case R.id.type:
                // The breed picker's answer comes back in onActivityResult under request code 11.
                SelectPetVarietiesActivity.into(this, null, SelectPetVarietiesActivity.SelectType.add_pet, 0, 11);
                break;
            case R.id.birthdaylayout:
                getDate();
                type = 0;
                showDateDialog();
                break;
            case R.id.yimiao:
                getDate();
                type = 1;
                showDateDialog();
                break;
            case R.id.onsave:
                // The checks run in this order, and the first empty field shows its toast and
                // stops the save.
                if (TextUtils.isEmpty(binding.petname.getText().toString())) {
                    showToast("请输入宠物名字");
                    return;
                }
                if (TextUtils.isEmpty(binding.yimiaoinfo.getText().toString())) {
                    showToast("请选择宠物疫苗时间");
                    return;
                }
                if (TextUtils.isEmpty(binding.birthday.getText().toString())) {
                    showToast("请选择宠物生日");
                    return;
                }
                if (TextUtils.isEmpty(binding.memberword.getText().toString())) {
                    showToast("请输入留言");
                    return;
                }
                if (varietie_id == -1) {
                    showToast("请选择宠物品种");
                    return;
                }
                if (petsModel == null) {
                    // Only a new pet needs a photo; an edit keeps the existing image unless the
                    // user picked a new one.
                    if (selectfile == null) {
                        showToast("请选择宠物图片");
                        return;
                    }
                    // A fresh model is built from the form instead of changing the field, so in
                    // edit mode the loaded pet is left untouched.
                    MemberPetsModel petsModel = new MemberPetsModel();
                    petsModel.pet_name = binding.petname.getText().toString();
                    // Sex is sent as 1 when the gg button is checked and as 2 otherwise.
                    petsModel.pet_sex = binding.sexgroup.getCheckedRadioButtonId() == R.id.gg ? 1 : 2;
                    petsModel.member_words = binding.memberword.getText().toString();
                    petsModel.img = selectfile;
                    petsModel.varietie_id = varietie_id;
                    petsModel.pet_birthday = TimeUtils.getTimestamp(binding.birthday.getText().toString());
                    petsModel.pet_vaccine = TimeUtils.getTimestamp(binding.yimiaoinfo.getText().toString());
                    new MemberModel().pet_add(ProbjectUtil.getKey(), petsModel, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            // Save stays disabled while the request runs, which blocks repeat
                            // submits; both callbacks enable it again.
                            binding.onsave.setEnabled(false);
                            showLoading();
                        }

                        @Override
                        public void successful(Object object) {
                            binding.onsave.setEnabled(true);
                            // The success toast is the string form of whatever object the server
                            // returned.
                            hideLoading(object + "");
                            // The flag and the notification let other screens know the pet list
                            // changed and reload it.
                            HomeAppiFragment.isupdate = true;
                            NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
                            finish();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            binding.onsave.setEnabled(true);
                            hideLoading(resultsModel.getErrorMsg());
                        }
                    });
                } else {
                    MemberPetsModel petsModel = new MemberPetsModel();
                    // The loaded pet's id tells the server which record to update.
                    petsModel.pet_id = this.petsModel.pet_id;
                    petsModel.pet_name = binding.petname.getText().toString();
                    petsModel.pet_sex = binding.sexgroup.getCheckedRadioButtonId() == R.id.gg ? 1 : 2;
                    petsModel.member_words = binding.memberword.getText().toString();
                    // With no new photo, img stays unset on the request model.
                    if (selectfile != null) {
                        petsModel.img = selectfile;
                    }
                    petsModel.varietie_id = varietie_id;
                    petsModel.pet_birthday = TimeUtils.getTimestamp(binding.birthday.getText().toString());
                    petsModel.pet_vaccine = TimeUtils.getTimestamp(binding.yimiaoinfo.getText().toString());
                    new MemberModel().pet_edit(ProbjectUtil.getKey(), petsModel, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            binding.onsave.setEnabled(false);
                            showLoading();
                        }

                        @Override
                        public void successful(Object object) {
                            binding.onsave.setEnabled(true);
                            HomeAppiFragment.isupdate = true;
                            NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
                            hideLoading(object + "");
                            finish();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            binding.onsave.setEnabled(true);
                            hideLoading(resultsModel.getErrorMsg());
                        }
                    });
                }
                break;
            case R.id.ondelete:
                showAlert();
                break;
        }
    }

    Dialog dialog;

    /**
     * Built once and cached. Confirming closes the dialog, then deletes by the loaded pet's id;
     * the cancel button only closes it.
     */
    void showAlert() {
        if (dialog == null)
            dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否删除宠物").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    new MemberModel().pet_del(petsModel.pet_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object object) {
                            hideLoading("删除成功");
                            HomeAppiFragment.isupdate = true;
                            NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
                            finish();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading(resultsModel.getErrorMsg() + "");
                        }
                    });
                }
            }).setNegativeButton("取消", null).create();
        dialog.show();
    }


    File outfile;

    /**
     * Starts the system crop action with the same file as both input and output, so the 1:1,
     * 240x240 result overwrites that file. return-data is false, so the result is read from the
     * file and not from the returned intent.
     */
    void Corp(String imagePath) {
        outfile = new File(imagePath);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("output", Uri.fromFile(outfile));
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    final int REQUEST_CROP_IMAGE = 34;


    final int PHOTO_REQUEST_TAKEPHOTO = 24;

    /**
     * The camera writes its full-size image into a temp file we create; if no file could be made,
     * a toast is shown and the camera is not started.
     */
    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        imagetempfile = getCameraTempFile();
        if (imagetempfile == null) {
            ToastUtil.showToast("创建图片失败！");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagetempfile));
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }

    private int photoIndex = 0;

    /**
     * The name joins a timestamp (with a quoted literal prefix), the running photoIndex counter
     * and the given suffix, so two shots taken in the same second still get different names.
     */
    private String getPhotoFileName(String name) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dataFormat = new SimpleDateFormat(
                "'_rpo_ptour'_yyyyMMdd_HHmmss");
        String photoFileName = dataFormat.format(date) + photoIndex++ + name;
        return photoFileName;
    }

    /**
     * Returns null when StorageUtil finds no storage directory. If createNewFile throws, a toast
     * is shown but the File object is still returned.
     */
    private File getCameraTempFile() {
        File f = null;
        String CACHE_DIR = "ptour" + File.separator;
        File storageDir = StorageUtil.getExternalStorageDirectory();
        if (storageDir != null) {
            File tempDir = new File(storageDir, CACHE_DIR);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            f = new File(tempDir, getPhotoFileName(".jpg"));
            try {
                f.createNewFile();

            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }
        }
        return f;
    }

    void showPotoAlert() {
        if (photodialog == null)
            photodialog = new AlertDialog.Builder(this).setTitle("请选择").setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Item 0 opens the camera; item 1 opens the gallery picker for a single image
                    // with its own camera tile turned off.
                    if (which == 0) {
                        startCamera();
                    } else {
                        MultiImageSelector.create().
                                single().
                                showCamera(false).
                                start(EditPetActivity.this, REQUEST_IMAGE);
                    }
                    photodialog.cancel();

                }
            }).create();
        photodialog.show();
    }

    File selectfile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_TAKEPHOTO && resultCode == RESULT_OK) {
            if (imagetempfile == null) return;
            new CompressImageUtil(null).compress(imagetempfile.getAbsolutePath(), new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccess(String imgPath) {
                    Corp(imgPath);
                }

                @Override
                public void onCompressFailed(String imgPath, String msg) {

                }
            });
        }
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker returns its paths under "select_result"; only the first path is used,
            // since single mode was requested.
            List<String> path = data.getStringArrayListExtra("select_result");
            if (path == null) return;
            new CompressImageUtil(null).compress(path.get(0), new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccess(String imgPath) {
                    Corp(imgPath);
                }

                @Override
                public void onCompressFailed(String imgPath, String msg) {

                }
            });
        }
        if (REQUEST_CROP_IMAGE == requestCode && resultCode == RESULT_OK) {
            // skipMemoryCache makes Picasso decode the file fresh, rather than show a bitmap it
            // cached earlier for the same path.
            selectfile = new File(outfile.getAbsolutePath());
            Picasso.with(this).load(selectfile).skipMemoryCache().into(binding.selectphoto);
        }
        // 11 is the request code passed to SelectPetVarietiesActivity; the result carries the
        // breed's id and display name.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            varietie_id = data.getIntExtra("id", -1);
            binding.pinzhong.setText("" + data.getStringExtra("name"));
        }
    }
}
