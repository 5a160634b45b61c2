/*
 * Screen for recording a damaged pallet. onCreate shows the pallet from the intent, keeps a live
 * character count for the description and defaults the handling to repair. Photos are picked with
 * the system content picker, copied into the cache directory and uploaded one at a time. Each
 * stored path the server returns is appended to mImageList, which the grid adapter shares.
 * Submitting joins those paths with commas and posts them with the pallet code, description and
 * handling. Every request is tagged with the activity, so onDestroy cancels whatever is still
 * running.
 */
package com.selmevex.service.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseHeaderBarActivity;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.loader.GlideImageLoader;
import com.selmevex.service.model.DamagedModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.adapter.UploadImageAdapter;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.UrlTools;
import com.selmevex.service.view.ScrollWithGridView;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The new damage record: the scanned pallet (extra "damagedModel"), the fault description with its
 * count, repair or scrap, photos uploaded with IMAGE_UPLOAD, submitted with ADD_DAMAGED.
 */
public class AddDamagedActivity extends BaseHeaderBarActivity {

    /**
     * Ties onActivityResult to the picker; results for any other request code are ignored there.
     */
    private static final int REQUEST_IMAGE = 0x11;
    /**
     * Longest description, the count shows "n/200".
     */
    private static final int MAX_WORDS = 200;
    /**
     * Compared against the paths already stored, before the picker opens.
     */
    private static final int MAX_IMAGES = 3;

    @BindView(R.id.im_tp_icon)
    ImageView imTpIcon;
    @BindView(R.id.tv_tp_num)
    TextView tvTpNum;
    @BindView(R.id.tv_damaged_time)
    TextView tvDamagedTime;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.iv_icon_upload)
    ImageView ivIconUpload;
    @BindView(R.id.et_fault_description)
    EditText etFaultDescription;
    @BindView(R.id.tv_wor_count)
    TextView tvWordCount;
    @BindView(R.id.tv_service)
    RadioButton tvService;
    @BindView(R.id.tv_scrapped)
    RadioButton tvScrapped;
    @BindView(R.id.ll_clfs)
    LinearLayout llClfs;
    @BindView(R.id.bt_add_upload)
    Button btAddUpload;
    @BindView(R.id.gridview)
    ScrollWithGridView mGridview;

    /**
     * Never null after onCreate: a missing extra is replaced by an empty record, whose pallet code
     * is then null.
     */
    private DamagedModel mDamagedModel;
    /**
     * 处理方式: "1" 维修, "2" 报废
     */
    private String disposeType = "1";
    /**
     * Paths answered by IMAGE_UPLOAD.
     */
    private List<String> mImageList = new ArrayList<String>();
    /**
     * Shares mImageList itself, so the grid grows when a path is added to the list and
     * notifyDataSetChanged is called.
     */
    private UploadImageAdapter mImageAdapter;
    /**
     * True while ADD_DAMAGED runs, so a second tap sends nothing.
     */
    private boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_damaged);
        ButterKnife.bind(this);
        setHeaderTitle("新增破损");
        mDamagedModel = (DamagedModel) getIntent().getSerializableExtra("damagedModel");
        if (mDamagedModel == null) {
            mDamagedModel = new DamagedModel();
        }
        new GlideImageLoader().displayImage(this, mDamagedModel.getThumbnail(), imTpIcon, R.mipmap.icon_de_kind);
        tvTpNum.setText(mDamagedModel.getPalletCode());
        tvDamagedTime.setText(mDamagedModel.getDamagedTime());

        // Set before the watcher is added, because the watcher fires only on edits; afterwards it
        // shows the length after each change, for example 12 characters give "12/200".
        tvWordCount.setText("0/" + MAX_WORDS);
        etFaultDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvWordCount.setText(s.length() + "/" + MAX_WORDS);
            }
        });

        // 默认维修
        setDisposeType("1");
        mImageAdapter = new UploadImageAdapter(this, mImageList);
        mGridview.setAdapter(mImageAdapter);
    }

    /**
     * Keeps disposeType and both radio buttons in step: "1" checks repair and "2" checks scrap,
     * while any other value would uncheck both yet still be sent.
     */
    private void setDisposeType(String type) {
        disposeType = type;
        tvService.setChecked("1".equals(type));
        tvScrapped.setChecked("2".equals(type));
    }

    /**
     * Submit (bt_add_upload). The binding calls this and then onViewClicked(View) for the same
     * click; only this one submits.
     */
    public void onViewClicked() {
        // The flag becomes true only once addDamaged really posts, so an empty description or a
        // failed network check leaves it false and the user can tap again.
        if (isSubmitting) {
            return;
        }
        // trim makes a description made only of spaces count as empty.
        String description = etFaultDescription.getText().toString().trim();
        if (StringUtil.isEmpty(description)) {
            showToast("请输入故障描述");
            return;
        }
        addDamaged(description);
    }

    @OnClick({R.id.iv_icon_upload, R.id.tv_service, R.id.tv_scrapped, R.id.bt_add_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_upload:
                if (mImageList.size() >= MAX_IMAGES) {
                    showToast("最多上传" + MAX_IMAGES + "张图片");
                    break;
                }
                // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that openInputStream
                // can read, which copyToCache relies on.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case R.id.tv_service:
                setDisposeType("1");
                break;
            case R.id.tv_scrapped:
                setDisposeType("2");
                break;
            case R.id.bt_add_upload:
                // submitted in onViewClicked()
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns RESULT_CANCELED, often with null data, so both are checked
        // before the Uri is read.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file == null) {
                showToast("读取图片失败");
            } else {
                uploadImage(file);
            }
        }
    }

    /**
     * The picked content is copied to a cache file, which is what the upload sends.
     */
    private File copyToCache(Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        // The Uri may belong to another app, so reading it can throw SecurityException as well as
        // IOException; either one ends as null and a toast.
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // The time stamp gives each pick its own file name; the .jpg suffix is fixed whatever
            // type was picked.
            File file = new File(getCacheDir(), "damaged_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1, writing only len bytes each time so the
            // last, partial chunk carries no leftover bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException | SecurityException e) {
            LogUtil.d("copy image : " + e.getMessage());
            return null;
        } finally {
            // Whatever streams were opened are closed here on every path, including the early
            // return when no input stream came back.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Uploads a photo: the answer's bean is the stored path, shown in the grid.
     */
    public void uploadImage(File file) {
        // With no network the upload is dropped with a toast, before any dialog or request starts.
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);
            return;
        }
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.IMAGE_UPLOAD))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("file", file)
                .execute(new DialogCallback<LzyResponse<String>>(this, "上传中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        // DialogCallback has already sent non-"0" codes to onError, so only
                        // accepted answers reach here; one without a path still counts as a
                        // failure and adds nothing to the grid.
                        if (responseData != null && !StringUtil.isEmpty(responseData.bean)) {
                            mImageList.add(responseData.bean);
                            mImageAdapter.notifyDataSetChanged();
                        } else {
                            showToast("上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The message is the server's own text for a rejected code, or the
                        // transport error otherwise.
                        super.onError(call, response, e);
                        ShowToast.tCustom(AddDamagedActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Submits the damage record, closes on success.
     */
    public void addDamaged(String description) {
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);
            return;
        }
        // Joins the paths with commas and no trailing separator, for example [a, b] gives "a,b";
        // with no photos, imageUrl is sent empty.
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < mImageList.size(); i++) {
            if (i > 0) {
                images.append(",");
            }
            images.append(mImageList.get(i));
        }
        // Set just before posting, and cleared in both onSuccess and onError below.
        isSubmitting = true;
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.ADD_DAMAGED))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("palletCode", mDamagedModel.getPalletCode())
                .params("description", description)
                .params("disposeType", disposeType)
                .params("imageUrl", images.toString())
                .execute(new DialogCallback<LzyResponse<String>>(this, "提交中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        // Shows the server's message when there is one, otherwise a fixed text,
                        // then closes without setting a result for the caller.
                        isSubmitting = false;
                        String message = responseData == null ? null : responseData.message;
                        ShowToast.tCustom(AddDamagedActivity.this, StringUtil.isEmpty(message) ? "提交成功" : message);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Clearing the flag lets the user retry, and the uploaded photos are still
                        // in mImageList.
                        isSubmitting = false;
                        ShowToast.tCustom(AddDamagedActivity.this, e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback touches its views after
        // they are gone.
        OkGo.getInstance().cancelTag(this);
    }
}
