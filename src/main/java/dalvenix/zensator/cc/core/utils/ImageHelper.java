/*
 * Loads images into ImageViews with Picasso, building remote URLs from HttpConfig.BASE_URL plus
 * "/download/" and the given id, with placeholder and error drawables. Shorter overloads fill in
 * dialog_add_bg as the error image, and the three-argument loadImage also uses it as the
 * placeholder. Resize variants scale to 250 by 250.
 */
package dalvenix.zensator.cc.core.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

import dalvenix.zensator.cc.core.R;
import dalvenix.zensator.cc.core.net.HttpConfig;

public class ImageHelper {


    public static void loadImageNoId(String id, @DrawableRes int defaultImg, @DrawableRes int errorImg, ImageView targetImage, Context context) {


        // An empty id is replaced with BASE_URL plus "/2", and otherwise the id is loaded as a
        // complete URL, unlike loadImage, which treats it as a path segment.
        if (StringHelper.isEmpty(id)){
            id = HttpConfig.BASE_URL + "/2";
        }


        Picasso.with(context).load(id).placeholder(defaultImg).error(errorImg).into(targetImage);


    }

    public static void loadImage(String id, @DrawableRes int defaultImg, @DrawableRes int errorImg, ImageView targetImage, Context context) {
        // An id of "abc" yields BASE_URL + "/download/abc", and the id is appended exactly as
        // given.
        String imageUrl = HttpConfig.BASE_URL + "/download/" + id;
        Log.i("imageurl",imageUrl);
        Picasso.with(context).load(imageUrl).placeholder(defaultImg).error(errorImg).into(targetImage);


    }


    public static void loadImageResize(String id, @DrawableRes int defaultImg, @DrawableRes int errorImg, ImageView targetImage, Context context) {
        String imageUrl = HttpConfig.BASE_URL + "/download/" + id;
        Log.i("imageurl",imageUrl);
        Picasso.with(context).load(imageUrl).placeholder(defaultImg).error(errorImg).resize(250,250).into(targetImage);


    }

    public static void loadImage(String id, @DrawableRes int defaultImg, ImageView targetImage, Context context) {
        loadImage(id,defaultImg, R.drawable.dialog_add_bg,targetImage,context);
    }

    public static void loadImageResize(String id, @DrawableRes int defaultImg, ImageView targetImage, Context context) {
        loadImageResize(id,defaultImg, R.drawable.dialog_add_bg,targetImage,context);
    }

    public static void loadImage(String id, ImageView targetImage, Context context) {
        loadImage(id,R.drawable.dialog_add_bg,targetImage,context);
    }


    public static void clearCache(Context context) {

    }


    /**
     * Reads a local file path instead of the server and sets no placeholder or error image.
     */
    public static void displayPic(Context mContext, ImageView ivCutPicture, String picPath) {
        Picasso.with(mContext).load(new File(picPath))
                .resize(250, 250).into(ivCutPicture);
    }

}
