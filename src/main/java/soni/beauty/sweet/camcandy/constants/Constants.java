/*
 * One shared set of Universal Image Loader display options, all left at their defaults.
 */
package soni.beauty.sweet.camcandy.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder().build();
}
