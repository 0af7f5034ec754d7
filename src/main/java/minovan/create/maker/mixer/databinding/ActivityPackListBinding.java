/*
 * Wraps the activity_pack_list layout in typed fields for its views. inflate turns the layout into
 * a view tree and hands the root to bind. bind looks up eight required children by id, in a fixed
 * order, and builds the holder only if every lookup succeeds. The included action bar is kept as
 * its own binding object. Callers place getRoot and then work through the fields.
 */
package minovan.create.maker.mixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import minovan.create.maker.mixer.R;

public final class ActivityPackListBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView createSticker;

   @NonNull
   public final FrameLayout framelayout;

   /**
    * Stores the result of ActionBarBinding.bind on the included view, so callers go through that
    * object for the action bar's children.
    */
   @NonNull
   public final ActionBarBinding include;

   @NonNull
   public final ImageView noPack;

   @NonNull
   public final TextView noTxt;

   @NonNull
   public final ProgressBar pb;

   @NonNull
   public final RecyclerView rv;

   @NonNull
   public final TextView text;

   private ActivityPackListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView createSticker, @NonNull FrameLayout framelayout, @NonNull ActionBarBinding include, @NonNull ImageView noPack, @NonNull TextView noTxt, @NonNull ProgressBar pb, @NonNull RecyclerView rv, @NonNull TextView text) {
      this.rootView = rootView;
      this.createSticker = createSticker;
      this.framelayout = framelayout;
      this.include = include;
      this.noPack = noPack;
      this.noTxt = noTxt;
      this.pb = pb;
      this.rv = rv;
      this.text = text;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityPackListBinding inflate(@NonNull LayoutInflater inflater) {
      // Convenience form with no parent and no attaching. The caller must add getRoot to a
      // container itself.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityPackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is not passed to the inflater; the view is added by hand below so bind
      // always receives this layout's own root. A true attachToParent with a null parent would
      // fail at addView.
      View root = inflater.inflate(R.layout.activity_pack_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityPackListBinding bind(@NonNull View rootView) {
      // Lookups run from create_sticker to text, and each nested branch is entered only when the
      // previous view was found. The first missing id stops the chain. For example, if no_pack is
      // absent, id still equals R.id.no_pack, so the exception names it and no_txt, pb, rv and
      // text are never looked up.
      int id = R.id.create_sticker;
      ImageView createSticker = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (createSticker != null) {
         id = R.id.framelayout;
         FrameLayout framelayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
         if (framelayout != null) {
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include != null) {
               // The included view is converted to its binding here, before the later lookups. Any
               // failure inside that bind surfaces before the remaining views are checked.
               ActionBarBinding includeBinding = ActionBarBinding.bind(include);
               id = R.id.no_pack;
               ImageView noPack = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (noPack != null) {
                  id = R.id.no_txt;
                  TextView noTxt = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (noTxt != null) {
                     id = R.id.pb;
                     ProgressBar pb = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                     if (pb != null) {
                        id = R.id.rv;
                        RecyclerView rv = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                        if (rv != null) {
                           id = R.id.text;
                           TextView text = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (text != null) {
                              // rootView must be a ConstraintLayout; any other root type throws
                              // ClassCastException here.
                              return new ActivityPackListBinding((ConstraintLayout)rootView, createSticker, framelayout, includeBinding, noPack, noTxt, pb, rv, text);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id still holds the id of the lookup that returned null, so the message identifies exactly
      // one missing view.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
