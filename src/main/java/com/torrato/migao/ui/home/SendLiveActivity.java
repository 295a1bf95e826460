/*
 * Runs the screen that starts a live broadcast. onPostInject sets up the goods list and fetches
 * live sections, and initClass turns them into a picker dialog. The user supplies a title, a cover
 * image (camera or gallery, compressed in onActivityResult) and, for section id 2, a list of
 * goods. submit checks these, calls add_live and passes the returned push URL to
 * LiveCameraActivity. Picked goods arrive through the public static lists currgoodsModels1 and
 * currgoodsModels2, which onActivityResult appends to goodsModels and then sets to null.
 */
package com.torrato.migao.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivitySendliveBinding;
import com.torrato.migao.databinding.ItemSendlivegoodsBinding;
import com.torrato.migao.databinding.ItemSendlivepetBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.LiveModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.weight.StorageUtil;
import com.torrato.migao.ui.mine.util.IRecyclerViewAdapter;
import com.torrato.migao.ui.mine.util.ImageUtil;
import com.torrato.migao.ui.mine.util.ObjectViewHolder;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.view.ListDialog;
import com.torrato.migao.ui.selectpet.search.LiveCateSearchActivity;
import com.torrato.migao.ui.video.uploadSteam.LiveCameraActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.NetWorkUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Also acts as the click listener for the bound layout: onPostInject hands it to the binding, so
 * every tap on submit, selectphoto, moudle and selectphoto1 goes through onClick.
 */
public class SendLiveActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request code for the gallery picker, matched in onActivityResult beside
     * PHOTO_REQUEST_TAKEPHOTO and the goods codes 111 and 13.
     */
    final int REQUEST_IMAGE = 12;
    /**
     * Target file for the camera app; startCamera sets it before launching, and onActivityResult
     * reads it when the camera returns.
     */
    File imagetempfile;
    TheGoodsAdapterx adpter;
    /**
     * Selected goods in display order. It feeds both the adapter and getIds, so every change must
     * be copied into the adapter to keep indexes aligned.
     */
    ArrayList<GoodsModel> goodsModels;
    /**
     * Static handoff for goods returned with request code 111; onActivityResult sets it to null
     * after copying so the same items are not appended twice.
     */
    public static ArrayList<GoodsModel> currgoodsModels1;
    public static ArrayList<GoodsModel> currgoodsModels2;
    ActivitySendliveBinding binding;
    /**
     * Stays null until get_live_class succeeds; onClick checks this to decide between fetching
     * again and showing the dialog.
     */
    ArrayList<LiveModel> liveModels;
    ListDialog listDialog;
    /**
     * -1 means no section chosen yet, and submit refuses to proceed with it.
     */
    int class_id = -1, varietie_id = -1;;
    /**
     * Set once from the member's live_goods (true when it equals 2). It decides which item layout
     * the adapter inflates and binds.
     */
    boolean pet;
    @Override
    protected void onPostInject() {
        super.onPostInject();
        binding.setOnclicklistener(this);

        setTitle("");
        registerBack();
        goodsModels = new ArrayList<>();
        adpter = new TheGoodsAdapterx();
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(adpter);
        // Sections are requested right away so the picker and its default selection are ready
        // before the user taps moudle.
        getLiveClass();

        pet = DatasStore.getCurMember().live_goods == 2;
    }

    /**
     * Builds a fresh picker from liveModels and preselects the first entry. For example, with
     * sections [A id 5, B id 2], A is shown by default; picking B sets class_id to 2 and shows
     * salelayout, while picking A hides it. The default branch only ever shows salelayout and
     * never hides it.
     */
    void initClass() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < liveModels.size(); i++) {
            items.add(liveModels.get(i).class_name);
        }
        listDialog = new ListDialog(this, "请选择直播版块", items);
        listDialog.setOnDialogItemClick(new ListDialog.onDialogItemClick() {
            @Override
            public void onItemClick(int index, String info) {
                binding.moudle.setText(info);
                class_id = liveModels.get(index).class_id;
                if (class_id == 2) {
                    binding.salelayout.setVisibility(View.VISIBLE);
                } else  {
                    binding.salelayout.setVisibility(View.GONE);
                }
            }
        });
        if (liveModels.size() > 0) {
            binding.moudle.setText(liveModels.get(0).class_name);
            class_id = liveModels.get(0).class_id;
            if (class_id == 2) {
                binding.salelayout.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * The success callback casts the result to a list of LiveModel and builds the dialog, but does
     * not show it; the user has to tap moudle again to open it.
     */
    void getLiveClass() {
        MemberModel memberModel = new MemberModel();
        memberModel.get_live_class(ProbjectUtil.getKey(),1, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                liveModels = (ArrayList<LiveModel>) obj;
                initClass();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }


    @Override
    protected void goNext() {
        super.goNext();
        finish();
    }

    /**
     * Joins goods ids with commas in list order. For example, ids 7, 9 and 12 give "7,9,12", and
     * an empty list gives "".
     */
    String getIds() {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < goodsModels.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(goodsModels.get(i).goods_id);
        }
        return sb.toString();
    }

    Dialog newtworkdialog;
    /**
     * Builds the dialog once and reuses it. Confirming dismisses it and runs submit; cancel has no
     * listener and just closes it.
     */
    void showNetworkAlert() {
        if (newtworkdialog == null) {
            newtworkdialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("当前不是wifi网络，确定要开直播吗")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            newtworkdialog.dismiss();
                            submit();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        newtworkdialog.show();
    }

    /**
     * Checks run in order: title, then cover, then section. Only the first missing item gets a
     * toast and no request is sent. Goods ids are sent only for class_id 2; every other section
     * sends an empty string.
     */
    void submit() {
        if (binding.content.getText().toString().equals("")) {
            showToast("请输入标题");
        }
        else
        if (selectfile == null) {
            showToast("请选择封面");
        } else
        if (class_id == -1) {
            showToast("请选择直播版块");
        }
        else {
            MemberModel memberModel = new MemberModel();
            memberModel.add_live(ProbjectUtil.getKey(), binding.content.getText().toString(), selectfile, class_id == 2 ? getIds() : "",class_id,new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object obj) {
                    hideLoading();
                    LiveModel model = (LiveModel) obj;
                    System.out.println(model.live_memberavatar+"<<<"+model.live_membername);
                    if (model != null) {
                        // The stream settings are fixed here; only the RTMP push URL comes from
                        // the server response. The model is passed along too.
                        LiveCameraActivity.RequestBuilder builder = new LiveCameraActivity.RequestBuilder()
                                .bestBitrate(600)
                                .cameraFacing(0)
                                .dx(14)
                                .dy(14)
                                .site(1)
                                .videoResolution(2)
                                .portrait(false)
                                .watermarkUrl("")
                                .minBitrate(500)
                                .maxBitrate(800)
                                .frameRate(30)
                                .initBitrate(600)
                                .rtmpUrl(model.live_push_url);
                        LiveCameraActivity.startActivity(SendLiveActivity.this, builder, model);
                        // Finishing means that backing out of the camera screen does not return to
                        // this form.
                        finish();
                    }
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg());
                }
            });
        }
    }

    @Override
    protected View onCreateContentView() {
        binding = ActivitySendliveBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    /**
     * Starts this screen with class_id stored in the intent extras.
     */
    public static void into(Context context, int class_id) {
        Intent intent = new Intent(context, SendLiveActivity.class);
        intent.putExtra("class_id",class_id);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:

                // Any network not reported as "wifi" goes through the confirmation dialog before
                // submitting.
                if(NetWorkUtils.getNetworkTypeName(this) != "wifi") {
                    showNetworkAlert();
                } else {
                    submit();
                }

                break;
            case R.id.selectphoto:
                showPotoAlert();
                break;
            case R.id.moudle:
                // If the section fetch failed or has not returned yet, a tap triggers a new fetch
                // instead of showing the dialog.
                if (liveModels == null) {
                    getLiveClass();
                } else {
                    listDialog.show();
                }
                break;
            case R.id.selectphoto1:
                // live_goods chooses the picker: 1 opens goods selection, 2 opens pet search, and
                // any other value only shows a toast.
                if (DatasStore.getCurMember().live_goods == 1) {
                    SelectLiveGoodsActivity.into(this);
                } else if (DatasStore.getCurMember().live_goods == 2) {
                    LiveCateSearchActivity.startPetSearch(this);
                } else {
                    showToast("你既不是代理商也不是活体供应商");
                }
                break;
        }
    }

    final int REQUEST_CROP_IMAGE = 34;
    final int PHOTO_REQUEST_TAKEPHOTO = 24;
    private int photoFileSeq = 0;
    /**
     * The output file must exist before launch so EXTRA_OUTPUT has a target; if it could not be
     * made, the camera is not started.
     */
    private void startCamera() {
        Intent in=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagetempfile = getCameraTempFile();
        if (imagetempfile == null) {
            ToastUtil.showToast("创建图片失败！");
            return;
        }
        in.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagetempfile));
        startActivityForResult(in, PHOTO_REQUEST_TAKEPHOTO);
    }
    /**
     * Builds the name from a quoted literal prefix, a timestamp down to the second, a sequence
     * number and the extension. The counter goes up on every call, so two photos taken in the same
     * second get different names.
     */
    private String getPhotoFileName(String ext) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dataFormat = new SimpleDateFormat("'_rpo_ptour'_yyyyMMdd_HHmmss");
        String s = dataFormat.format(date) + photoFileSeq++ + ext;
        return s;
    }
    /**
     * Creates a "ptour" folder under external storage if needed, and returns null only when
     * StorageUtil gives no storage directory.
     */
    private File getCameraTempFile() {
        File f = null;
        String CACHE_DIR = "ptour" + File.separator;
        File storageDir = StorageUtil.getExternalStorageDirectory();
        if (storageDir != null) {
            File tempDir = new File(storageDir, CACHE_DIR);
            if (!tempDir.exists())
                tempDir.mkdirs();
            f = new File(tempDir, getPhotoFileName(".jpg"));
            try {
                f.createNewFile();
            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }
        }
        return f;
    }
    /**
     * The compressed cover image; it is null until a camera or gallery result is handled, and
     * submit requires it.
     */
    File selectfile;
    Dialog photodialog;
    /**
     * Built once and reused. Item 0 opens the camera; any other item opens the gallery in
     * single-select mode without a camera tile. Either way the dialog is then cancelled.
     */
    void showPotoAlert() {
        if (photodialog == null) {
            photodialog = new AlertDialog.Builder(this)
                    .setTitle("请选择")
                    .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                startCamera();
                            } else {
                                MultiImageSelector.create().single().showCamera(false).start(SendLiveActivity.this, REQUEST_IMAGE);
                            }
                            photodialog.cancel();
                        }
                    })
                    .create();
        }

        photodialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the full-size file in imagetempfile is compressed to at most 720x720, and
        // the copy becomes the cover and its preview.
        if (requestCode == PHOTO_REQUEST_TAKEPHOTO && resultCode == RESULT_OK) {
            // 将保存在本地的图片取出并缩小后显示在界面上
            if (imagetempfile == null)
                return;

            File newfile = ImageUtil.compressImage(imagetempfile.getPath(),720,720);
            if (newfile == null)
                return;
            selectfile = new File(newfile.getAbsolutePath());
            Picasso.with(this).load(selectfile).skipMemoryCache().into(binding.selectphoto);
        }
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The gallery returns a list under "select_result"; in single mode only the first path
            // is used.
            List<String> path = data.getStringArrayListExtra("select_result");
            if (path == null)
                return;

            File newfile = ImageUtil.compressImage(path.get(0),720,720);
            if (newfile == null)
                return;
            selectfile = new File(newfile.getAbsolutePath());
            Picasso.with(this).load(selectfile).skipMemoryCache().into(binding.selectphoto);
        }

        // Goods returned with request code 111 are appended, and then the adapter is cleared and
        // refilled from goodsModels so both lists hold the same items in the same order.
        if (requestCode == 111) {
            if (resultCode != RESULT_OK) {
                return;
            }
            if (currgoodsModels1 != null) {
                for (int i = 0; i < currgoodsModels1.size(); i++) {
                    goodsModels.add(currgoodsModels1.get(i));
                }
            }
            currgoodsModels1 = null;
            adpter.clear();
            adpter.addInfos(goodsModels);
            adpter.notifyDataSetChanged();
        }
        // Same merge as for 111, but reading currgoodsModels2 for request code 13.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            if (currgoodsModels2 != null) {
                for (int i = 0; i < currgoodsModels2.size(); i++) {
                    goodsModels.add(currgoodsModels2.get(i));
                }
            }
            currgoodsModels2 = null;
            adpter.clear();
            adpter.addInfos(goodsModels);
            adpter.notifyDataSetChanged();
        }
    }
    /**
     * Inflates the pet layout or the goods layout depending on pet. Both bind a GoodsModel through
     * setPet and have a delete button.
     */
    class TheGoodsAdapterx extends IRecyclerViewAdapter<GoodsModel, ObjectViewHolder> {

        @Override
        public ObjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ObjectViewHolder holder;
            if(pet) {
                ItemSendlivepetBinding binding = ItemSendlivepetBinding.inflate(getLayoutInflater(), _containerLayout, false);
                holder= new ObjectViewHolder<>(binding.getRoot());
                holder.setBinding(binding);
            } else {
                ItemSendlivegoodsBinding binding = ItemSendlivegoodsBinding.inflate(getLayoutInflater(), _containerLayout, false);
                holder= new ObjectViewHolder<>(binding.getRoot());
                holder.setBinding(binding);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(ObjectViewHolder holder, final int position) {
            if(pet) {
                ObjectViewHolder<ItemSendlivepetBinding> oview = holder;
                oview.getBinding().setPet(goodsModels.get(position));
                oview.getBinding().delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the item at the same index from goodsModels and from the adapter
                        // so the two lists stay aligned, then redraws the whole list.
                        goodsModels.remove(position);
                        adpter.removeIndex(position);
                        adpter.notifyDataSetChanged();
                    }
                });
            } else {
                ObjectViewHolder<ItemSendlivegoodsBinding> oview = holder;
                oview.getBinding().setPet(goodsModels.get(position));
                oview.getBinding().delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same paired removal as in the pet layout, so getIds never sends ids for
                        // rows that were deleted.
                        goodsModels.remove(position);
                        adpter.removeIndex(position);
                        adpter.notifyDataSetChanged();
                    }
                });
            }

        }
    }
}
