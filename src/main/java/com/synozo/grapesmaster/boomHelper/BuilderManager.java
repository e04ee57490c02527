/*
 * Hands out button builders for the dashboard's two boom menus, each filled with the next icon and
 * label from fixed resource arrays. Four static cursors walk the arrays. Each getter returns the
 * entry at its cursor, moves the cursor on, and sets it back to zero once it has passed the end,
 * so repeated builder calls cycle through the items in order. A menu's icon and label stay paired
 * only because each builder call reads one of each, so calling a getter on its own shifts the
 * pairing for every later button.
 */
package com.synozo.grapesmaster.boomHelper;

import android.graphics.Color;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.boomHelper.boomButtons.HamButton;
import com.synozo.grapesmaster.boomHelper.boomButtons.TextOutsideCircleButton;

public class BuilderManager {
    /**
     * Icons for the text-outside-circle menu, paired by position with name; both hold five
     * entries, so they wrap together and icon i always meets label i.
     */
    private static int[] imageResources = new int[]{
            R.drawable.home_navigation,
            R.drawable.profile_nav,
            R.drawable.feddback_nav,
            R.drawable.about_nav,
            R.drawable.ic_app_update
    };

    private static int imageResourceIndex = 0;


    /**
     * Icons for the ham menu, paired by position with namemenu; both hold four entries so their
     * cursors wrap in step.
     */
    private static int[] imageResourcesHam = new int[]{
            R.drawable.share,
            R.drawable.contact_us,
            R.drawable.star,
            R.drawable.ic_term

    };

    private static int imageResourceIndexHam = 0;

    private static int[] name = new int[]{
            R.string.txt_home,
            R.string.txt_profile_update,
            R.string.txt_feedback,
            R.string.txt_about,
            R.string.txt_app_info_updates
    };

    private static int nameResourceIndex = 0;


    private static int[] namemenu = new int[]{
            R.string.txt_invitefriend,
            R.string.txt_contact,
            R.string.txt_rate,
            R.string.txt_term

    };

    private static int nameResourceIndexmenu = 0;




    /**
     * Eagerly created single instance; the class has no instance fields, so all state lives in the
     * static cursors.
     */
    private static BuilderManager ourInstance = new BuilderManager();
    private BuilderManager() {
    }

    /**
     * The reset check runs before the post-increment, so the first five calls return indexes 0 to
     * 4 and the sixth returns index 0 again.
     */
    static int getImageResource() {
        if (imageResourceIndex >= imageResources.length)
            imageResourceIndex = 0;
        return imageResources[imageResourceIndex++];
    }

    static int getImageResourceHam() {
        if (imageResourceIndexHam >= imageResourcesHam.length)
            imageResourceIndexHam = 0;
        return imageResourcesHam[imageResourceIndexHam++];
    }


    static int setTextResource() {
        if (nameResourceIndex >= name.length)
            nameResourceIndex = 0;
        return name[nameResourceIndex++];
    }


    static int setTextResourcemenu() {
        if (nameResourceIndexmenu >= namemenu.length)
            nameResourceIndexmenu = 0;
        return namemenu[nameResourceIndexmenu++];
    }

    /**
     * The image getter is evaluated before the text getter, and each moves its own cursor on by
     * one, so consecutive builders get consecutive icon and label pairs.
     */
    static TextOutsideCircleButton.Builder getTextOutsideCircleButtonBuilderWithDifferentPieceColor() {
        return new TextOutsideCircleButton.Builder()
                .normalImageRes(BuilderManager.getImageResource())
                .normalTextRes(BuilderManager.setTextResource())
                .pieceColor(Color.WHITE);
    }

    static HamButton.Builder getHamButtonBuilderWithDifferentPieceColor(){
        return new HamButton.Builder()
                .normalImageRes(BuilderManager.getImageResourceHam())
                .normalTextRes(BuilderManager.setTextResourcemenu())
                .pieceColor(Color.WHITE);
    }

    public static BuilderManager getInstance() {
        return ourInstance;
    }
}
