/*
 * Lets the user write a comment on one purchased item and attach up to nine photos, then sends
 * both for the order in "orid". The grid adapter holds the photos plus a placeholder File with
 * path "-1", which bindData draws as the add tile and getImages leaves out before upload. Photos
 * from the camera or a multi-image picker are compressed to 720x720 in onActivityResult and
 * inserted at the front, so the add tile stays last. Past maxphotosum the tile is removed and
 * isnoadd is set, and deleting any photo puts the tile back.
 */
package com.torrato.migao.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.squareup.picasso.Picasso;
import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityCommentgoodsBinding;
import com.torrato.migao.databinding.SelectPhotosItemBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.circle.weight.StorageUtil;
import com.torrato.migao.ui.mine.util.IViewDataAdapter;
import com.torrato.migao.ui.mine.util.ImageUtil;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class CommentGoodsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    ActivityCommentgoodsBinding binding;
    GoodsModel goodsModel;
    /**
     * Upper limit on real photos; the adapter can hold one more entry, the add tile.
     */
    int maxphotosum = 9;
    PhotoAdapter commonPhotoAdapter;
    final int REQUEST_IMAGE = 12;
    final int REQUEST_CROP_IMAGE = 34;
    final int PHOTO_REQUEST_TAKEPHOTO = 24;

    /**
     * Order id from the launching intent, sent with the comment.
     */
    String orid;
    /**
     * Camera output file, kept from startCamera until onActivityResult reads it.
     */
    File imagetempfile;
    /**
     * Added to each generated file name, so two photos taken within the same second still get
     * different names.
     */
    private int photoCounter = 0;
    Dialog photodialog;

    /**
     * True while the add tile is removed because the photo limit was reached; onItemClick then
     * ignores taps on the last cell.
     */
    boolean isnoadd=false;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("商品评论");
        registerBack();
        goodsModel = (GoodsModel) getIntent().getSerializableExtra("goodsModel");
        orid = getIntent().getStringExtra("orid");
        if (goodsModel != null)
            binding.setPet(goodsModel);
        intiView();
    }


    void intiView() {
        commonPhotoAdapter = new PhotoAdapter();
        // Seeds the grid with the add tile, which must stay the last entry because onItemClick
        // only opens the picker for the last position.
        commonPhotoAdapter.addInfo(new File("-1"));
        binding.gridView.setAdapter(commonPhotoAdapter);
        binding.gridView.setOnItemClickListener(this);
        binding.setOnclicklistener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_commentgoods, _containerLayout, false);
        return binding.getRoot();
    }

    public static void into(Context context, GoodsModel goodsModel, String orderid) {
        Intent intent = new Intent(context, CommentGoodsActivity.class);
        intent.putExtra("goodsModel", goodsModel);
        intent.putExtra("orid", orderid);
        context.startActivity(intent);
    }

    /**
     * Copies every entry except the "-1" add tile, so [a, b, -1] gives [a, b].
     */
    List<File> getImages() {
        List<File> ii = new ArrayList<>();
        for (int i = 0; i < commonPhotoAdapter.getInfos().size(); i++) {
            if (!commonPhotoAdapter.getInfos().get(i).getPath().equals("-1"))
                ii.add(commonPhotoAdapter.getInfos().get(i));
        }
        return ii;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Empty text blocks submission with a toast, even if photos are attached.
                if (TextUtils.isEmpty(binding.content.getText().toString())) {
                    showToast("请输入内容");
                    break;
                }
                new MemberModel().order_comment(orid, goodsModel.goods_id, binding.content.getText().toString(), getImages(), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        // On success the result object's text is shown as the loading message and
                        // the screen closes.
                        hideLoading(o + "");
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg());
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a tap on the last cell opens the picker, and only while the add tile is shown.
        if (position == commonPhotoAdapter.getInfos().size() - 1 && !isnoadd) {
            showPotoAlert();
        }
    }

    void showPotoAlert() {
        // The dialog is built on the first tap and reused after that.
        if (photodialog == null)
            photodialog = new AlertDialog.Builder(this).setTitle("请选择").setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        startCamera();
                    } else {
                        // The picker limit is the room left: maxphotosum minus the real photos
                        // (list size minus the add tile). With 3 photos plus the tile the size is
                        // 4, so up to 9 - 3 = 6 more can be picked.
                        MultiImageSelector.create().multi().count(maxphotosum - (commonPhotoAdapter.getInfos().size() - 1)).showCamera(false).start(CommentGoodsActivity.this, REQUEST_IMAGE);
                    }
                    photodialog.cancel();
                }
            }).create();
        photodialog.show();
    }


    /**
     * 相机拍照
     */
    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagetempfile = getCameraTempFile();
        // With no file to write to, the camera is not launched.
        if (imagetempfile == null) {
            ToastUtil.showToast("创建图片失败！");
            return;
        }
        // The camera writes the full image into imagetempfile rather than returning it in the
        // result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagetempfile));
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }

    /**
     * 相机拍照存放扭片名
     */
    private String getPhotoFileName(String ext) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dataFormat = new SimpleDateFormat(
                "'_rpo_ptour'_yyyyMMdd_HHmmss");
        // The quoted part of the pattern is literal text. It is followed by the date and time, the
        // counter and the extension, such as ".jpg".
        String s = dataFormat.format(date) + (photoCounter++) + ext;
        return s;
    }

    /**
     * 相机拍照后扭片存放的路径
     */
    private File getCameraTempFile() {
        File f = null;
        String CACHE_DIR = "ptour" + File.separator;
        File storageDir = StorageUtil.getExternalStorageDirectory();
        // Without external storage no file is made and null is returned, which startCamera
        // reports.
        if (storageDir != null) {
            File tempDir = new File(storageDir, CACHE_DIR);
            if (!tempDir.exists())
                tempDir.mkdirs();
            f = new File(tempDir, getPhotoFileName(".jpg"));
            try {
                // If createNewFile fails, only a toast is shown; the File is still returned and
                // used as camera output.
                f.createNewFile();
            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }
        }
        return f;
    }


    public class PhotoAdapter extends IViewDataAdapter<File, SelectPhotosItemBinding> {

        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.select_photos_item;
        }

        @Override
        protected void bindData(SelectPhotosItemBinding binding, File info, int position) {
            // Item views can be reused, so the delete button is made visible again before each
            // bind; only the add tile hides it.
            binding.delete.setVisibility(View.VISIBLE);
            if (info.getPath().equals("-1")) {
                Picasso.with(CommentGoodsActivity.this).load(R.drawable.icon_addimg).into(binding.image);
                binding.delete.setVisibility(View.GONE);
            } else {
                Picasso.with(CommentGoodsActivity.this).load(info).into(binding.image);
                // The tag carries the position, so the shared delete listener knows which entry to
                // remove.
                binding.delete.setTag(Integer.valueOf(position));
                binding.delete.setOnClickListener(onimagedeletelistener);
            }
        }
    }

    View.OnClickListener onimagedeletelistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // If the add tile had been removed at the limit, it is appended again at the end so
            // more photos can be added.
            commonPhotoAdapter.removeIndex((int) v.getTag());
            if(isnoadd){
                commonPhotoAdapter.addInfo(new File("-1"));
                isnoadd=false;
            }
            commonPhotoAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> resultimages = data.getStringArrayListExtra("select_result");
            // Each picked path is compressed, and null results are skipped. Inserting at index 0
            // keeps the add tile last but puts the picks in reverse order.
            for (String p : resultimages) {
                File newfile = ImageUtil.compressImage(p, 720, 720);
                if (newfile != null)
                    commonPhotoAdapter.addInfo(0, newfile);
            }
        }
        if (requestCode == PHOTO_REQUEST_TAKEPHOTO && resultCode == RESULT_OK) {
            // With no temp file there is nothing to read, so the method returns before the limit
            // check and refresh.
            if (imagetempfile == null) {
                return;
            }
            File newfile = ImageUtil.compressImage(imagetempfile.getAbsolutePath(), 720, 720);
            if (newfile != null)
                commonPhotoAdapter.addInfo(0, newfile);
        }

        // This runs after every result, including cancelled ones. New photos go to the front, so
        // the last entry is the add tile. With 9 photos plus the tile the size is 10, which is
        // over 9, so the tile is removed.
        if (commonPhotoAdapter.getInfos().size() > maxphotosum) {
            commonPhotoAdapter.removeIndex(commonPhotoAdapter.getInfos().size() - 1);
            isnoadd=true;
        }
        commonPhotoAdapter.notifyDataSetChanged();
    }
}
