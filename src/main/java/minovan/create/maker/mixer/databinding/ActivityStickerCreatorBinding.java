/*
 * Wraps the activity_sticker_creator layout, the screen with the most views in this set. It holds
 * a StickerView, a zoom SeekBar, a row of TextViews named after face parts inside a horizontal
 * scroller, a NativeAdLayout and the included action bar. inflate creates the tree and hands the
 * root to bind. bind checks sixteen child ids in a fixed order and builds the holder only when all
 * are found. Otherwise it throws, naming the first missing id. Callers place getRoot and then read
 * or wire views through the final fields.
 */
package minovan.create.maker.mixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;

import minovan.create.emoji.maker.mixer.textandstickers.StickerView;
import minovan.create.maker.mixer.R;

public final class ActivityStickerCreatorBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout constraintLayout4;

   @NonNull
   public final TextView emojibackgrounds;

   @NonNull
   public final TextView eyes;

   @NonNull
   public final FrameLayout framelayout;

   /**
    * Declared and cast as NativeAdLayout; if the layout puts a different view type under
    * framelayout2, bind fails with ClassCastException.
    */
   @NonNull
   public final NativeAdLayout framelayout2;

   @NonNull
   public final TextView glasses;

   @NonNull
   public final TextView hats;

   @NonNull
   public final ImageView image;

   /**
    * Holds the action bar's binding object, built in bind from the included view, not the included
    * View itself.
    */
   @NonNull
   public final ActionBarBinding include;

   /**
    * Despite its name this field is a HorizontalScrollView, which is the type bind casts the
    * linearLayout id to.
    */
   @NonNull
   public final HorizontalScrollView linearLayout;

   @NonNull
   public final TextView lips;

   @NonNull
   public final TextView mustache;

   @NonNull
   public final TextView nose;

   @NonNull
   public final RecyclerView rv;

   /**
    * Uses the StickerView class from the textandstickers package, so the layout must declare that
    * exact class under sticker_view for the cast in bind to succeed.
    */
   @NonNull
   public final StickerView stickerView;

   /**
    * Last view checked in bind, so a missing zoom_seek_bar is reported only after all fifteen
    * earlier lookups succeed.
    */
   @NonNull
   public final SeekBar zoomSeekBar;

   /**
    * Receives every view already found and non-null, since bind reaches this constructor only at
    * the innermost branch.
    */
   private ActivityStickerCreatorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout4, @NonNull TextView emojibackgrounds, @NonNull TextView eyes, @NonNull FrameLayout framelayout, @NonNull NativeAdLayout framelayout2, @NonNull TextView glasses, @NonNull TextView hats, @NonNull ImageView image, @NonNull ActionBarBinding include, @NonNull HorizontalScrollView linearLayout, @NonNull TextView lips, @NonNull TextView mustache, @NonNull TextView nose, @NonNull RecyclerView rv, @NonNull StickerView stickerView, @NonNull SeekBar zoomSeekBar) {
      this.rootView = rootView;
      this.constraintLayout4 = constraintLayout4;
      this.emojibackgrounds = emojibackgrounds;
      this.eyes = eyes;
      this.framelayout = framelayout;
      this.framelayout2 = framelayout2;
      this.glasses = glasses;
      this.hats = hats;
      this.image = image;
      this.include = include;
      this.linearLayout = linearLayout;
      this.lips = lips;
      this.mustache = mustache;
      this.nose = nose;
      this.rv = rv;
      this.stickerView = stickerView;
      this.zoomSeekBar = zoomSeekBar;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityStickerCreatorBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and returns the root detached; the caller is responsible for
      // placing getRoot in a container.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityStickerCreatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is deliberately kept from the inflater, and the addView below does the
      // attaching. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_sticker_creator, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // bind always receives the layout's own root, whether or not it was attached, because the
      // inflater was told not to attach.
      return bind(root);
   }

   @NonNull
   public static ActivityStickerCreatorBinding bind(@NonNull View rootView) {
      // The nested checks run in alphabetical id order from constraintLayout4 to zoom_seek_bar. id
      // is reassigned before each lookup, so a null result leaves the failing id in place for the
      // throw. For example, with the first seven views present and image absent, id equals
      // R.id.image, the error names image, and include through zoom_seek_bar are never searched.
      int id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 != null) {
         id = R.id.emojibackgrounds;
         TextView emojibackgrounds = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (emojibackgrounds != null) {
            id = R.id.eyes;
            TextView eyes = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (eyes != null) {
               id = R.id.framelayout;
               FrameLayout framelayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
               if (framelayout != null) {
                  id = R.id.framelayout2;
                  NativeAdLayout framelayout2 = (NativeAdLayout)ViewBindings.findChildViewById(rootView, id);
                  if (framelayout2 != null) {
                     id = R.id.glasses;
                     TextView glasses = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (glasses != null) {
                        id = R.id.hats;
                        TextView hats = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (hats != null) {
                           id = R.id.image;
                           ImageView image = (ImageView)ViewBindings.findChildViewById(rootView, id);
                           if (image != null) {
                              id = R.id.include;
                              View include = ViewBindings.findChildViewById(rootView, id);
                              if (include != null) {
                                 // The included view becomes its binding at this point. The
                                 // remaining lookups, linearLayout through zoom_seek_bar, happen
                                 // only after that succeeds.
                                 ActionBarBinding includeBinding = ActionBarBinding.bind(include);
                                 id = R.id.linearLayout;
                                 HorizontalScrollView linearLayout = (HorizontalScrollView)ViewBindings.findChildViewById(rootView, id);
                                 if (linearLayout != null) {
                                    id = R.id.lips;
                                    TextView lips = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (lips != null) {
                                       id = R.id.mustache;
                                       TextView mustache = (TextView)ViewBindings.findChildViewById(rootView, id);
                                       if (mustache != null) {
                                          id = R.id.nose;
                                          TextView nose = (TextView)ViewBindings.findChildViewById(rootView, id);
                                          if (nose != null) {
                                             id = R.id.rv;
                                             RecyclerView rv = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                             if (rv != null) {
                                                id = R.id.sticker_view;
                                                // The cast to StickerView means a view of another
                                                // class under this id ends in ClassCastException
                                                // rather than the missing-view message.
                                                StickerView stickerView = (StickerView)ViewBindings.findChildViewById(rootView, id);
                                                if (stickerView != null) {
                                                   id = R.id.zoom_seek_bar;
                                                   SeekBar zoomSeekBar = (SeekBar)ViewBindings.findChildViewById(rootView, id);
                                                   if (zoomSeekBar != null) {
                                                      // Every lookup succeeded; the root is cast to
                                                      // ConstraintLayout, so a different root type throws
                                                      // ClassCastException here.
                                                      return new ActivityStickerCreatorBinding((ConstraintLayout)rootView, constraintLayout4, emojibackgrounds, eyes, framelayout, framelayout2, glasses, hats, image, includeBinding, linearLayout, lips, mustache, nose, rv, stickerView, zoomSeekBar);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the sixteen lookups returned null. id names that view by its
      // resource name in the exception message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
