// Stand-in for MultiImageSelector's MultiImageSelectorActivity (me.nereo.multi_image_selector),
// which no registry serves: a grid of the images on external storage (from MediaStore, else the
// image files found under the storage directory), with an optional camera tile. In single mode a
// tap returns that image; in multi mode taps toggle up to the given count and the done button
// returns them. The result is RESULT_OK with the paths under EXTRA_RESULT ("select_result").
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * onCreate reads the options, fills images through findImages and builds the grid. The adapter
 * draws each tile from images and the shared selected list, and every tap passes through
 * onTileClick, which changes selected, relabels the done button and redraws the grid. A camera
 * shot goes through openCamera, which remembers cameraFile, and onActivityResult, which appends
 * that file to selected and returns. Every RESULT_OK comes from finishWith.
 */
public class MultiImageSelectorActivity extends Activity {

    /** Boolean extra: whether the first tile opens the camera. */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /** ArrayList of String extra: paths chosen already; they stay chosen and come back. */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SELECT_COUNT = "select_count";
    static final String EXTRA_SINGLE = "single";

    private static final int REQUEST_CAMERA = 100;

    private final List<String> images = new ArrayList<>();
    private ArrayList<String> selected;
    private boolean showCamera;
    private boolean single;
    private int maxCount;
    private File cameraFile;
    private Button doneButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        single = intent.getBooleanExtra(EXTRA_SINGLE, false);
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        selected = defaults == null ? new ArrayList<String>() : new ArrayList<>(defaults);
        findImages();

        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        int pad = (int) (12 * density);
        bar.setPadding(pad, 0, pad, 0);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        title.setGravity(Gravity.CENTER_VERTICAL);
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        doneButton.setVisibility(single ? View.GONE : View.VISIBLE);
        bar.addView(doneButton);
        root.addView(bar);

        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + (showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String path = (String) getItem(position);
                if (path == null) {
                    TextView camera = new TextView(MultiImageSelectorActivity.this);
                    camera.setText("拍照");
                    camera.setGravity(Gravity.CENTER);
                    camera.setTextColor(Color.WHITE);
                    camera.setBackgroundColor(Color.GRAY);
                    camera.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                    return camera;
                }
                FrameLayout tile = new FrameLayout(MultiImageSelectorActivity.this);
                tile.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                tile.setContentDescription(path);
                ImageView image = new ImageView(MultiImageSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tile.addView(image, new FrameLayout.LayoutParams(cell, cell));
                Glide.with(MultiImageSelectorActivity.this).load(new File(path)).into(image);
                if (selected.contains(path)) {
                    TextView mark = new TextView(MultiImageSelectorActivity.this);
                    mark.setText("✓");
                    mark.setTextColor(Color.WHITE);
                    mark.setGravity(Gravity.CENTER);
                    mark.setBackgroundColor(Color.parseColor("#FF6A3D"));
                    int size = cell / 4;
                    tile.addView(mark, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
                }
                return tile;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onTileClick((String) adapter.getItem(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void onTileClick(String path) {
        if (path == null) {
            openCamera();
        } else if (single) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        // The button stays enabled at 0 chosen, so done then returns RESULT_OK with an empty list;
        // the library's activity instead disables its submit button while nothing is chosen.
        doneButton.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    private void openCamera() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
            selected.add(cameraFile.getAbsolutePath());
            finishWith(selected);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Newest first: MediaStore's images, or, when it has none, the image files on storage. */
    private void findImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    images.add(path);
                }
            }
            cursor.close();
        }
        if (images.isEmpty()) {
            List<File> files = new ArrayList<>();
            collectImageFiles(Environment.getExternalStorageDirectory(), files);
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                images.add(file.getAbsolutePath());
            }
        }
    }

    private static void collectImageFiles(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collectImageFiles(child, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                out.add(child);
            }
        }
    }
}
