/*
 * Supplies gallery cells that each load an image from one URL in the constructor's array. The
 * constructor builds the display options once and initializes the shared ImageLoader. Those
 * options include a post-processor that scales every decoded bitmap to the gallery dimensions.
 * getView hands each cell's ImageView and URL to the loader. A nested listener fades an image in
 * only the first time its URI finishes loading in the process.
 */
package location.android.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import itech.android.applorein.R;

import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import location.android.Interface.ICacheCallback;

public class ImageAdapter extends BaseAdapter implements ICacheCallback{
    private String[] urls;
    /**
     * Static, so every ImageAdapter instance shares the one ImageLoader singleton.
     */
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    ImageView itemImage;
    private Context mContext;
    private DisplayImageOptions doption = null;
    private ImageLoadingListener     animateFirstListener = null;
    private LayoutInflater inflater=null;
    URL newurl = null;
    
    public Integer[] mThumbIds = {
           
    };

    public ImageAdapter(Context c, String[] urls) {
        mContext = c;
        this.urls = urls;
        // Empty URIs show ic_empty, failed loads show ic_error, and loads in progress show
        // ic_stub. Bitmaps are cached in memory and on disc and drawn with a corner radius of 5.
        doption=new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.showStubImage(R.drawable.ic_stub)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new RoundedBitmapDisplayer(5))
		.postProcessor(new BitmapProcessor() {
			@Override
			public Bitmap process(Bitmap bmp) { 
			    // getDimension returns pixels as a float, so each side is rounded; for example,
			    // 120.5 px becomes 121. Width and height are set separately, so the source aspect
			    // ratio is not kept.
			    return Bitmap.createScaledBitmap(bmp, Math.round(mContext.getResources().getDimension(R.dimen.gallery_image_width)), Math.round(mContext.getResources().getDimension(R.dimen.gallery_image_height)), false);
			}
		})
		.build();
        animateFirstListener = new AnimateFirstDisplayListener();
        inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A default configuration is built from the application context each time an adapter is
        // constructed.
        imageLoader.init(ImageLoaderConfiguration.createDefault(c.getApplicationContext()));
    }

    public int getCount() {
        return urls.length;
    }

    public Object getItem(int position) {
        return urls[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
       View view=convertView;
       System.out.println(urls[position]);
       
       // Only a null convertView inflates a new cell. The ImageView is looked up on every call
       // because no holder is kept.
       if(convertView==null)
		{
    	   view=inflater.inflate(R.layout.gallery_item, null);
		}
		itemImage=(ImageView)view.findViewById(R.id.imageView1);
		imageLoader.displayImage(urls[position], itemImage, doption, animateFirstListener);
        
       
        return view;
    }
    
	@Override
	public void onImageLoaded(Drawable cachedObject, String imagePath) {
		
		((BitmapDrawable)cachedObject).getBitmap();
	}
	
	/**
	 * Fades in each image the first time it is displayed
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener
    {
        /**
         * Static and synchronized, so every listener shares one record of shown URIs, which can be
         * updated from several threads. Entries are only ever added.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
 
        /**
         * @param : imageUri - Stored the download image Uri link,
         *          view   - Store the View of the image that downloaded,
         *          loadedImage - Store the image has been downloaded
         *
         * @return nothing
         */
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)  
        {
            // A null bitmap leaves the view untouched. Otherwise, the first completion for a URI
            // fades the image in over 500 ms and records the URI, so later loads of it appear at
            // once.
            if (loadedImage != null) 
            {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) 
                {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

   
}
