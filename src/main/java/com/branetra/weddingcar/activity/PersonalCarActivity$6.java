package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.branetra.weddingcar.application.MyApplication;

import java.io.File;

/**
 * Handles taps in the image source menu. Positions map to CAMERA (0) and PICTURE (1).
 */
class PersonalCarActivity$6 implements AdapterView.OnItemClickListener {
    final PersonalCarActivity activity;

    PersonalCarActivity$6(PersonalCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case PersonalCarActivity.CAMERA:
                //拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to a timestamped file under getSDPath(). tempFile keeps that
                // path so MyTask can compress it afterwards.
                activity.setTempFile(new File(MyApplication.mApp.getSDPath() + System.currentTimeMillis() + ".jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(activity.getTempFile()));
                activity.startActivityForResult(intent, PersonalCarActivity.IMG_ITEM_CAMERA);
                break;
            case PersonalCarActivity.PICTURE://本地相册
                // Head pictures come from the media store. Other pictures use GET_CONTENT limited
                // to image/jpeg.
                if (activity.getPointTag().equals("head")) {
                    Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                    intent1.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    activity.startActivityForResult(intent1, PersonalCarActivity.IMG_ITEM_PICTURE);
                } else {
                    Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
                    getImage.addCategory(Intent.CATEGORY_OPENABLE);
                    getImage.setType("image/jpeg");
                    activity.startActivityForResult(getImage, PersonalCarActivity.IMG_ITEM_PICTURE);
                }
                break;

            default:
                break;
        }
        // The menu closes after any position, including unmatched ones.
        if (activity.menuDialog.isShowing()) {
            activity.menuDialog.dismiss();
        }
    }
}
