/*
 * Collects a name, an ID number and three photos, then submits them in one call to
 * MemberModel.Member_approve. Each photo slot opens a popup offering camera or gallery. The chosen
 * image is shrunk, passed to the system crop activity, and the crop result is shown in the slot
 * and kept as file1–file3. The field key records which slot the current pick belongs to, and
 * tempFile and outfile carry the camera and crop files across startActivityForResult. All three
 * survive instance-state saving. A successful submit opens IDAuthentication2Activity with IDING
 * and finishes this screen.
 */
package com.torrato.migao.ui.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.weight.AppUtil;
import com.torrato.migao.ui.circle.weight.StorageUtil;

import foundation.base.activity.BaseActivity;
import foundation.compress.CompressImageUtil;
import foundation.toast.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelector;

public class IDAuthenticationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.IDImageView1)
    ImageView IDImageView1;
    @BindView(R.id.IDImageView2)
    ImageView IDImageView2;
    @BindView(R.id.IDImageView3)
    ImageView IDImageView3;
    @BindView(R.id.IDName)
    EditText IDName;
    @BindView(R.id.IDNumber)
    EditText IDNumber;
    @BindView(R.id.UploadIDBtn)
    Button UploadIDBtn;
    /**
     * Latest result list from the image selector; only its first entry is used.
     */
    private ArrayList<String> path;
    private Dialog dialog;
    /**
     * Popup content rebuilt by initOp on every slot tap and handed to AppUtil.startPopDialog.
     */
    View view;
    View viewpic;
    private String imagePath1, imagePath2, imagePath3;
    private File file1, file2, file3;
    /**
     * File the camera app is told to write into; onActivityResult reads it back for the camera
     * request codes.
     */
    private File tempFile = null;
    /**
     * Slot 1–3 being filled. It is set on tap and read only when the crop result arrives, so it
     * must still hold the tapped slot at that point.
     */
    private int key = 1;

    public static void into(Context context) {
        Intent in = new Intent(context, IDAuthenticationActivity.class);
        context.startActivity(in);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_idauthentication);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("身份认证");
        // The activity can be recreated while the camera or crop app is in front. Restoring key,
        // tempFile and outfile lets the pending result still reach the right slot and files.
        if (savedInstanceState != null) {
            key = savedInstanceState.getInt("key", 1);
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
            outfile = (File) savedInstanceState.getSerializable("outfile");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key", key);
        outState.putSerializable("tempFile", tempFile);
        outState.putSerializable("outfile", outfile);
    }

    /**
     * Running counter appended to photo file names by getPhotoFileName.
     */
    private int abc = 0;
    /**
     * Each slot has its own pick and camera code, but the matching cases in onActivityResult do
     * the same work. The slot itself comes from key, not from the code.
     */
    private static final int PICK_FROM_CAMERA1 = 444;
    private static final int PICK_FROM_CAMERA2 = 555;
    private static final int PICK_FROM_CAMERA3 = 666;
    private static final int PICK_FROM_FILE1 = 111;
    private static final int PICK_FROM_FILE2 = 222;
    private static final int PICK_FROM_FILE3 = 333;
    private static final int REQUEST_CROP_IMAGE1 = 777;
    private static final int REQUEST_CROP_IMAGE2 = 888;
    private static final int REQUEST_CROP_IMAGE3 = 999;

    @OnClick({R.id.IDImageView1, R.id.IDImageView2, R.id.IDImageView3, R.id.UploadIDBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.IDImageView1:
                // key is set before the popup opens so the eventual crop result lands in slot 1.
                key = 1;
                // initOp must run first because it assigns view, which startPopDialog displays.
                initOp(PICK_FROM_FILE1, PICK_FROM_CAMERA1);
                dialog = AppUtil.startPopDialog(this, view, 0, 0);
                break;
            case R.id.IDImageView2:
                key = 2;
                initOp(PICK_FROM_FILE2, PICK_FROM_CAMERA2);
                dialog = AppUtil.startPopDialog(this, view, 0, 0);
                break;
            case R.id.IDImageView3:
                key = 3;
                initOp(PICK_FROM_FILE3, PICK_FROM_CAMERA3);
                dialog = AppUtil.startPopDialog(this, view, 0, 0);
                break;
            case R.id.UploadIDBtn:
                // Checks run in order: name, number, then front, back and hand-held photo files.
                // The first missing item shows its toast and nothing is sent.
                String name = IDName.getText().toString();
                String number = IDNumber.getText().toString();
                if (name != null && !(name.isEmpty())) {
                    if (number != null && !(number.isEmpty())) {
                        if (file1 != null && file1.exists()) {
                            if (file2 != null && file2.exists()) {
                                if (file3 != null && file3.exists()) {
                                    MemberModel memberModel = new MemberModel();
                                    // Sends the current member's key with the text fields and the
                                    // three cropped files.
                                    memberModel.Member_approve(DatasStore.getCurMember().key, name, number, file1, file2, file3, new BaseModel.BaseModelIB() {
                                        @Override
                                        public void StartOp() {
                                            // StartOp shows the loading indicator; both successful
                                            // and failed hide it again.
                                            showLoading();
                                        }

                                        @Override
                                        public void successful(Object value) {
                                            hideLoading();
                                            // The success value is treated as a String message and
                                            // shown as a toast.
                                            String msg = (String) value;
                                            ToastUtil.showToast(msg);
                                            // Passes an empty message, which the status screen
                                            // ignores, then finishes so Back does not return to
                                            // the filled form.
                                            IDAuthentication2Activity.into(IDAuthenticationActivity.this, IDAuthentication2Activity.IDING, "");
                                            IDAuthenticationActivity.this.finish();
                                        }

                                        @Override
                                        public void failed(ResultsModel resultsModel) {
                                            hideLoading();
                                            ToastUtil.showToast(resultsModel.getErrorMsg());
                                        }
                                    });
                                } else
                                    ToastUtil.showToast("请添加你的身份证手持照片");
                            } else
                                ToastUtil.showToast("请添加你的身份证背面面照片");
                        } else
                            ToastUtil.showToast("请添加你的身份证正面照片");
                    } else
                        ToastUtil.showToast("请输入你的身份证号码");
                } else
                    ToastUtil.showToast("请输入你的姓名");

                break;

        }

    }

    /**
     * key is the gallery request code and key2 the camera request code. These parameters shadow
     * the field key and do not change it. Each action dismisses the popup after launching.
     */
    private void initOp(final int key, final int key2) {
        view = LayoutInflater.from(this).inflate(R.layout.wu_pic_pop, null);
        Button camera = (Button) view.findViewById(R.id.camera);
        Button imagePick = (Button) view.findViewById(R.id.imagePick);
        Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActionCamera(key2);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        imagePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-image selection without the selector's own camera tile. The result comes
                // back under the gallery code.
                MultiImageSelector.create(IDAuthenticationActivity.this)
                        .showCamera(false) // 是否显示相机
                        .count(1) // 最大选择图片数量
                        .multi()
                        .start(IDAuthenticationActivity.this, key);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        viewpic = LayoutInflater.from(this).inflate(R.layout.wu_pic_item_pop, null);
        Button canceliBtn = (Button) viewpic.findViewById(R.id.canceliBtn);
        canceliBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void startActionCamera(int key) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A new file is made on every launch and stored in the field for the result handler. If it
        // is null, the camera starts without EXTRA_OUTPUT and the result branch reports that no
        // image was obtained.
        tempFile = getCameraTempFile();
        if (tempFile != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, key);
    }

    /**
     * Builds a uniquely named .jpg in a "ptour" folder under external storage, creating the folder
     * if absent. Returns null only when the storage directory is null. If createNewFile throws, a
     * toast is shown and the File object is still returned.
     */
    private File getCameraTempFile() {
        File file = null;
        String CACHE_DIR = "ptour"
                + File.separator;
        File dir = StorageUtil.getExternalStorageDirectory();
        if (dir != null) {
            File appDir = new File(dir, CACHE_DIR);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            file = new File(appDir, getPhotoFileName(".jpg"));
            try {
                file.createNewFile();
            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }
        }
        return file;
    }

    @SuppressLint("SimpleDateFormat")
    private String getPhotoFileName(String preName) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dataFormat = new SimpleDateFormat(
                "'_rpo_ptour'_yyyyMMdd_HHmmss");
        String fileName = dataFormat.format(date) + (abc++) + preName;
        return fileName;
    }


    final int REQUEST_CROP_IMAGE = 34;
    File outfile;

    /**
     * Crops in place: outfile is the same path as the input, so the crop overwrites the compressed
     * copy. The result returns under REQUEST_CROP_IMAGE, and outfile is what the result handler
     * reads.
     */
    void Corp(String path) {
        outfile = new File(path);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        // Slot 3 sends a different aspect pair from the 16:10 used for slots 1 and 2.
        if (key == 3) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 16);
            intent.putExtra("aspectY", 10);
        }
        intent.putExtra("output", Uri.fromFile(outfile));
        intent.putExtra("outputX", 360);//切图大小
        intent.putExtra("outputY", 240);//切图大小
        // With return-data false, the cropped image is written to the output Uri instead of being
        // returned in the result extras.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    /**
     * Picks a power-agnostic downsampling factor from the bounds in options. For example, with
     * width 3000 and height 4000 against 480x800, the height ratio is round(5.0)=5 and the width
     * ratio is round(6.25)=6, giving 5.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image within both limits keeps a factor of 1 and is decoded at full size.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // The smaller ratio is chosen so the decoded image stays at least about as large as
            // requested in one dimension.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap getSmallBitmap(String filePath) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels. The second
        // pass below decodes using the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        // Returns null when the file cannot be decoded; compressImg then falls back to the
        // original path.
        return BitmapFactory.decodeFile(filePath, options);

    }

    /**
     * Writes a JPEG quality 40 copy of the file at path to a new temp file and returns its path.
     * If decoding or writing fails, the same path is returned. An IOException is only logged.
     */
    public String compressImg(String path) {
        // Each call creates a fresh file in the same folder the camera photos use.
        File fileimg = getCameraTempFile();
        Bitmap bitmap = getSmallBitmap(path);
        if (bitmap != null && fileimg != null) {
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(
                        new FileOutputStream(fileimg));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
                bos.flush();
                // The path is returned from inside try; the finally block still closes the stream
                // first.
                return fileimg.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the slot keeps its previous image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_FROM_FILE1:
                    path = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                    if (path != null && !(path.isEmpty())) {
                        // Gallery images are compressed synchronously on this thread before
                        // cropping.
                        Corp(compressImg(path.get(0)));
                    } else
                        ToastUtil.showToast("获取图片失败");
                    break;
                case PICK_FROM_FILE2:
                    path = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                    if (path != null && !(path.isEmpty())) {
                        Corp(compressImg(path.get(0)));
                    } else
                        ToastUtil.showToast("获取图片失败");
                    break;
                case PICK_FROM_FILE3:
                    path = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                    if (path != null && !(path.isEmpty())) {
                        Corp(compressImg(path.get(0)));
                    } else
                        ToastUtil.showToast("获取图片失败");
                    break;
                case PICK_FROM_CAMERA1:
                    if (tempFile == null) {
                        ToastUtil.showToast("没有获取到图片");
                    } else {
                        // Camera photos go through CompressImageUtil. Cropping starts only from
                        // its success callback with the compressed path; failure shows a toast and
                        // leaves the slot empty.
                        new CompressImageUtil(null).compress(tempFile.getAbsolutePath(), new CompressImageUtil.CompressListener() {
                            @Override
                            public void onCompressSuccess(String imgPath) {
                                Corp(imgPath);
                            }

                            @Override
                            public void onCompressFailed(String imgPath, String msg) {
                                ToastUtil.showToast("压缩失败");
                            }
                        });
                    }
                    break;
                case PICK_FROM_CAMERA2:
                    if (tempFile == null) {
                        ToastUtil.showToast("没有获取到图片");
                    } else {
                        new CompressImageUtil(null).compress(tempFile.getAbsolutePath(), new CompressImageUtil.CompressListener() {
                            @Override
                            public void onCompressSuccess(String imgPath) {
                                Corp(imgPath);
                            }

                            @Override
                            public void onCompressFailed(String imgPath, String msg) {
                                ToastUtil.showToast("压缩失败" + msg);
                            }
                        });
                    }
                    break;
                case PICK_FROM_CAMERA3:
                    if (tempFile == null) {
                        ToastUtil.showToast("没有获取到图片");
                    } else {
                        new CompressImageUtil(null).compress(tempFile.getAbsolutePath(), new CompressImageUtil.CompressListener() {
                            @Override
                            public void onCompressSuccess(String imgPath) {
                                Corp(imgPath);
                            }

                            @Override
                            public void onCompressFailed(String imgPath, String msg) {
                                ToastUtil.showToast("压缩失败" + msg);
                            }
                        });
                    }
                    break;
                // The slot comes from key, and the image from the outfile set in Corp. Setting
                // file1–file3 here is what the upload checks depend on.
                case REQUEST_CROP_IMAGE:
                    switch (key) {
                        case 1:
                            imagePath1 = outfile.getAbsolutePath();
                            file1 = new File(imagePath1);
                            Glide.with(this).load(imagePath1).into(IDImageView1);
                            break;
                        case 2:
                            imagePath2 = outfile.getAbsolutePath();
                            file2 = new File(imagePath2);
                            Glide.with(this).load(imagePath2).into(IDImageView2);
                            break;
                        case 3:
                            imagePath3 = outfile.getAbsolutePath();
                            file3 = new File(imagePath3);
                            Glide.with(this).load(imagePath3).into(IDImageView3);
                            break;
                        default:
                            break;

                    }
                    break;
                default:
                    break;
            }
        }
    }
}
