/*
 * Shows and edits the logged-in member's profile: name, gender, birthday, signature and avatar.
 * When the member is logged in, onCreate fetches the profile and binds it to the layout, and taps
 * are ignored until that model exists. Each profile row opens a dialog; on confirm, the dialog
 * updates the bound view and the matching memberModel field, then editMember sends every field to
 * the server. The avatar goes through a chain of activity results: camera or gallery, then
 * compression, then a crop intent, then display and upload. The imagetempfile and outfile fields
 * carry the file paths between these steps.
 */
package com.torrato.migao.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityEditInfoBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.circledemo.utils.GlideCircleTransform;
import com.torrato.migao.ui.circle.weight.StorageUtil;
import com.torrato.migao.ui.mine.util.EditDialog;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;
import foundation.compress.CompressImageUtil;
import foundation.toast.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

public class EditInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes 100, 34 and 24 are distinct, so onActivityResult can tell the gallery, crop
     * and camera results apart.
     */
    private static final int REQUEST_IMAGE = 100;
    private static final String EDIT = "edit";
    public static String captcha, qq_openid, weibo_openid, weixin_openid, phone;
    public static int platformCode;
    public static Map<String, String> platformInfo;
    private ActivityEditInfoBinding activityEditInfoBinding;
    MemberModel memberModel;
    private String avatarPath;
    Dialog dialog;
    File outfile, imagetempfile;
    final int REQUEST_CROP_IMAGE = 34, PHOTO_REQUEST_TAKEPHOTO = 24;
    public static String weiboinfo;
    public static String qqinfo;

    @Override
    protected View onCreateContentView() {
        activityEditInfoBinding = ActivityEditInfoBinding.inflate(getLayoutInflater());
        activityEditInfoBinding.setOnClickListener(this);
        return activityEditInfoBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();

        setTitle("个人资料");

        // Only a logged-in member is loaded; otherwise memberModel stays null and onClick ignores
        // every tap.
        if (DatasStore.isLogin()) {
            getData();
        }
    }


    void getData() {
        new MemberModel().member_info(ProbjectUtil.getKey(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                EditInfoActivity.this.showLoading();
            }

            @Override
            public void successful(Object result) {
                // A null result closes the screen instead of binding an empty model, so later
                // handlers never see memberModel as null after a successful load.
                EditInfoActivity.this.hideLoading();
                EditInfoActivity.this.memberModel = (MemberModel) result;
                if (EditInfoActivity.this.memberModel == null) {
                    EditInfoActivity.this.finish();
                    return;
                }
                EditInfoActivity.this.activityEditInfoBinding.setMember(EditInfoActivity.this.memberModel);

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                EditInfoActivity.this.hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Puts the edit flag under the "edit" extra; the into method below opens the same screen with
     * no extra.
     */
    public static void comeHere(Activity activity, boolean edit) {
        Intent intent = new Intent(activity, EditInfoActivity.class);
        intent.putExtra(EDIT, edit);
        activity.startActivity(intent);
    }

    /**
     * The base class's next action is routed into the field validation in confirm.
     */
    @Override
    protected void goNext() {
        super.goNext();
        confirm();
    }

    @Override
    public void onClick(View view) {
        // Until getData has delivered a model, the dialogs below would write into a null
        // memberModel, so taps are dropped.
        if (memberModel == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.avatar_container:
                showAlert();
                break;
            case R.id.name_container:
                new EditDialog(this, memberModel.member_nick).setOnConfirmClickListener(new EditDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, String content) {
                        // An empty entry leaves the stored nickname unchanged and sends nothing,
                        // but the dialog is still dismissed.
                        if (!TextUtils.isEmpty(content)) {
                            activityEditInfoBinding.name.setText(content);
                            memberModel.member_nick = content;

                            editMember(null);
                        }
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.gender_container:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The codes 1 for 男 and 2 for 女 are the same mapping getGenderFromStr uses
                        // when reading the label back.
                        switch (which) {
                            case 0:
                                activityEditInfoBinding.gender.setText("男");
                                memberModel.member_sex = 1;
                                break;
                            case 1:
                                activityEditInfoBinding.gender.setText("女");
                                memberModel.member_sex = 2;
                                break;


                        }
                        editMember(null);

                    }
                }).show();
                break;
            case R.id.birthday_container:
                // The picker opens on today's date, not on the stored birthday.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datepickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so one is added before padding; for example,
                        // monthOfYear 2 and dayOfMonth 5 give the suffix "-03-05".
                        activityEditInfoBinding.birthday.setText(new StringBuilder().append(year).append("-")
                                .append(((monthOfYear + 1) < 10) ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)).append("-")
                                .append((dayOfMonth < 10) ? ("0" + dayOfMonth) : dayOfMonth).append("").toString());
                        // The field is read back from the label, so the model and the screen hold
                        // the same yyyy-MM-dd text that is sent to the server.
                        memberModel.member_birthday = "" + activityEditInfoBinding.birthday.getText();

                        editMember(null);
                    }
                }, year, month, day);
                datepickerDialog.show();
                break;

            // The car_container row edits member_sign and shows it in the sign view.
            case R.id.car_container:
                new EditDialog(this, memberModel.member_sign).setOnConfirmClickListener(new EditDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, String content) {
                        if (!TextUtils.isEmpty(content)) {
                            activityEditInfoBinding.sign.setText(content);
                            memberModel.member_sign = content;
                            editMember(null);
                        }
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }


    /**
     * Every call sends the complete profile from memberModel. Text edits pass null for headimg,
     * and the crop result passes the cropped avatar file.
     */
    void editMember(File headimg) {
        // A signature that was never set is sent as an empty string rather than null.
        if (memberModel.member_sign == null) {
            memberModel.member_sign = "";
        }
        new MemberModel().member_edit(ProbjectUtil.getKey(), headimg, memberModel.member_nick, memberModel.member_sex, memberModel.member_birthday, memberModel.member_sign, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                EditInfoActivity.this.showLoading();
            }

            @Override
            public void successful(Object result) {
                EditInfoActivity.this.hideLoading("编辑成功");

                // MineFragment.isupdate is raised only after the server accepts the edit, never
                // after a failure.
                MineFragment.isupdate = true;
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                EditInfoActivity.this.hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Checks run in order (avatar, nickname, gender, birthday), and the first missing value stops
     * with a toast. avatarPath is set only after a crop finishes, so before that the first check
     * always stops here.
     */
    private void confirm() {
        if (avatarPath == null) {
            ToastUtils.showShortToastSafe("请选择头像");
            return;
        }
        String nick_name = activityEditInfoBinding.name.getText().toString().trim();
        if (TextUtils.isEmpty(nick_name)) {
            ToastUtils.showShortToastSafe("请输入昵称");
            return;
        }
        String genderStr = activityEditInfoBinding.gender.getText().toString().trim();
        if (TextUtils.isEmpty(genderStr)) {
            ToastUtils.showShortToastSafe("请选择性别");
            return;
        }
        getGenderFromStr(genderStr);
        String birth = activityEditInfoBinding.birthday.getText().toString().trim();
        if (TextUtils.isEmpty(birth)) {
            ToastUtils.showShortToastSafe("请输入生日");
            return;
        }

    }


    /**
     * Any label other than the two known ones yields -1.
     */
    private int getGenderFromStr(String genderStr) {
        int gender = -1;
        switch (genderStr) {
            case "男":
                gender = 1;
                break;
            case "女":
                gender = 2;
                break;
            default:
                break;
        }
        return gender;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch also requires RESULT_OK, so a cancelled camera, gallery or crop screen
        // changes nothing.
        if (requestCode == PHOTO_REQUEST_TAKEPHOTO && resultCode == Activity.RESULT_OK) {

            // imagetempfile is set by startCamera before the camera opens; without it there is no
            // photo to compress.
            if (imagetempfile == null) {
                return;
            }
            CompressImageUtil compressImageUtil = new CompressImageUtil(null);

            // Compression runs before cropping, and only a successful compression moves on to
            // Corp.
            compressImageUtil.compress(imagetempfile.getAbsolutePath(), new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccess(String imgPath) {
                    Corp(imgPath);
                }

                @Override
                public void onCompressFailed(String imgPath, String msg) {

                }
            });

        }
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The selector was started in single mode, so the first entry is the one chosen
            // picture.
            List<String> select_result = data.getStringArrayListExtra("select_result");
            if (select_result == null) {
                return;
            }

            CompressImageUtil compressImageUtil = new CompressImageUtil(null);

            compressImageUtil.compress(select_result.get(0), new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccess(String imgPath) {
                    Corp(imgPath);
                }

                @Override
                public void onCompressFailed(String imgPath, String msg) {

                }
            });

        }
        if (REQUEST_CROP_IMAGE == requestCode && resultCode == Activity.RESULT_OK) {
            // outfile was set in Corp, so this is the path the crop screen was told to write to.
            avatarPath = outfile.getAbsolutePath();

            File file = new File(avatarPath);
            // The cropped file is shown immediately with a circular transform, before the upload
            // result is known.
            Glide.with(this).load(file).
                    transform(new GlideCircleTransform(this)).
                    into(activityEditInfoBinding.avatar);
            //上传文件

            editMember(file);
        }
    }

    void Corp(String path) {
        // The crop output is set to the same path as its input, so the compressed image is
        // overwritten by its cropped version.
        outfile = new File(path);

        // The crop intent asks for a square 1:1 frame scaled to 240 by 240. It writes to the
        // output URI instead of returning bitmap data, and its result comes back under
        // REQUEST_CROP_IMAGE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");// crop=true 有这句才能出来最后的裁剪页面.
        intent.putExtra("aspectX", 1);// 这两项为裁剪框的比例.
        intent.putExtra("aspectY", 1);// x:y=1:1
        intent.putExtra("output", Uri.fromFile(outfile));
        intent.putExtra("outputX", 240);//图片输出大小
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    public static void into(Context context) {
        context.startActivity(new Intent(context, EditInfoActivity.class));
    }



    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The temp file is created before launching, because the camera writes its full-size photo
        // to this URI and onActivityResult reads it from imagetempfile.
        imagetempfile = getCameraTempFile();
        if (imagetempfile == null) {
            ToastUtil.showToast("创建图片失败！");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(imagetempfile));//将拍取的照片保存到指定URI
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }

    /**
     * fileIndex is incremented on each name, so two photos taken within the same second still get
     * different names.
     */
    private int fileIndex = 0;

    private String getPhotoFileName(String ext) {
        Date date = new Date(System.currentTimeMillis());
        // The quoted part is copied literally, so names take the form _rpo_ptour_ followed by the
        // date, time, index and extension; for example, index 0 and ".jpg" end in "0.jpg".
        SimpleDateFormat dataFormat = new SimpleDateFormat(
                "'_rpo_ptour'_yyyyMMdd_HHmmss");
        String s = dataFormat.format(date) + fileIndex++ + ext;
        return s;
    }

    /**
     * Returns null when no external storage directory is available; startCamera does not open the
     * camera in that case.
     */
    private File getCameraTempFile() {
        File file = null;
        // Photos go into a ptour folder under external storage, which is created on first use.
        final String CACHE_DIR = "ptour" + File.separator;

        File dir = StorageUtil.getExternalStorageDirectory();
        if (null != dir) {
            dir = new File(dir, CACHE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();

            }

            file = new File(dir, getPhotoFileName(".jpg"));
            try {
                // The empty file is created in advance; if that throws, only a toast is shown and
                // the File is still returned.
                file.createNewFile();
            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }
        }
        return file;
    }

    void showAlert() {
        // The chooser is built once and reused on later avatar taps.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle("请选择")
                    .setItems(new String[]{"拍照",
                            "相册"
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Item 0 starts the camera flow. Any other item opens the gallery
                            // picker in single-selection mode with its own camera tile hidden, and
                            // its result arrives under REQUEST_IMAGE.
                            if (which == 0) {
                                startCamera();
                            } else {
                                MultiImageSelector.create().single().showCamera(false).start(EditInfoActivity.this, REQUEST_IMAGE);
                            }
                            dialog.cancel();
                        }
                    })
                    .create();
        }

        dialog.show();
    }
}
