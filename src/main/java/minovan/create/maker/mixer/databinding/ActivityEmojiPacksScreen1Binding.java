/*
 * Gives typed access to the back button, the empty-state image and text, and the progress bar of
 * the activity_emoji_packs_screen1 layout. inflate hands its root to bind, which resolves the four
 * views in turn and throws naming the first id it cannot find.
 */
package minovan.create.maker.mixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import minovan.create.maker.mixer.R;

/**
 * Holds the views of the activity_emoji_packs_screen1 layout.
 */
public final class ActivityEmojiPacksScreen1Binding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView back;

   /**
    * noPack and noTxt together form the empty state: EmojiPacksTest expects both visible and pr
    * gone when no remote config is set.
    */
   @NonNull
   public final ImageView noPack;

   @NonNull
   public final TextView noTxt;

   @NonNull
   public final ProgressBar pr;

   private ActivityEmojiPacksScreen1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ImageView noPack, @NonNull TextView noTxt, @NonNull ProgressBar pr) {
      this.rootView = rootView;
      this.back = back;
      this.noPack = noPack;
      this.noTxt = noTxt;
      this.pr = pr;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityEmojiPacksScreen1Binding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityEmojiPacksScreen1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached and added afterwards, so the view passed to bind is the
      // layout root that bind casts to ConstraintLayout.
      View root = inflater.inflate(R.layout.activity_emoji_packs_screen1, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityEmojiPacksScreen1Binding bind(@NonNull View rootView) {
      // The same id variable is overwritten before each of the four lookups, so after a failed one
      // it holds that view's id for the error message; if pr alone is absent the exception names
      // R.id.pr.
      int id = R.id.back;
      ImageView back = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (back != null) {
         id = R.id.no_pack;
         ImageView noPack = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (noPack != null) {
            id = R.id.no_txt;
            TextView noTxt = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (noTxt != null) {
               id = R.id.pr;
               ProgressBar pr = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
               if (pr != null) {
                  return new ActivityEmojiPacksScreen1Binding((ConstraintLayout)rootView, back, noPack, noTxt, pr);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
