/*
 * Wraps the activity_server_pack_list layout, which places a NativeAdLayout alongside list,
 * progress and empty-state views. inflate builds the tree and passes the root to bind. bind checks
 * ten child ids in order and aborts with an exception naming the first missing one. The root is
 * exposed twice, as getRoot and as the main field. Callers reach the views, including the included
 * action bar's binding, through the fields.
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

import com.facebook.ads.NativeAdLayout;

import minovan.create.maker.mixer.R;

public final class ActivityServerPackListBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout constraintLayout4;

   @NonNull
   public final ImageView createSticker;

   @NonNull
   public final FrameLayout framelayout;

   /**
    * Typed as NativeAdLayout despite its framelayout2 name; the lookup in bind casts to that
    * class, so the layout must declare that view type under this id.
    */
   @NonNull
   public final NativeAdLayout framelayout2;

   @NonNull
   public final ActionBarBinding include;

   /**
    * Refers to the same object as rootView; bind passes one variable for both constructor
    * arguments.
    */
   @NonNull
   public final ConstraintLayout main;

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

   /**
    * rootView and main receive the same instance from bind, so changes made through either field
    * affect the same view.
    */
   private ActivityServerPackListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout4, @NonNull ImageView createSticker, @NonNull FrameLayout framelayout, @NonNull NativeAdLayout framelayout2, @NonNull ActionBarBinding include, @NonNull ConstraintLayout main, @NonNull ImageView noPack, @NonNull TextView noTxt, @NonNull ProgressBar pb, @NonNull RecyclerView rv, @NonNull TextView text) {
      this.rootView = rootView;
      this.constraintLayout4 = constraintLayout4;
      this.createSticker = createSticker;
      this.framelayout = framelayout;
      this.framelayout2 = framelayout2;
      this.include = include;
      this.main = main;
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
   public static ActivityServerPackListBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is supplied, so the root is returned unattached, and the caller must add it to a
      // container.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityServerPackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches by itself; attaching is done by the addView call below. Because
      // of that, attachToParent true requires a non-null parent.
      View root = inflater.inflate(R.layout.activity_server_pack_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityServerPackListBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress. If any lookup returns null, control falls through to the
      // throw with id still set to that view. For example, if framelayout2 is missing, the error
      // names framelayout2 and include and everything after it are skipped.
      int id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 != null) {
         id = R.id.create_sticker;
         ImageView createSticker = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (createSticker != null) {
            id = R.id.framelayout;
            FrameLayout framelayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (framelayout != null) {
               id = R.id.framelayout2;
               NativeAdLayout framelayout2 = (NativeAdLayout)ViewBindings.findChildViewById(rootView, id);
               if (framelayout2 != null) {
                  id = R.id.include;
                  View include = ViewBindings.findChildViewById(rootView, id);
                  if (include != null) {
                     // Converts the found include view into its binding before the later lookups.
                     // The holder keeps this binding, not the raw view.
                     ActionBarBinding includeBinding = ActionBarBinding.bind(include);
                     // The root view itself carries the "main" id
                     ConstraintLayout main = (ConstraintLayout)rootView;
                     // main was taken by cast, not by lookup, so it never decides which id the
                     // error reports. The next failing lookup starts at no_pack.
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
                                    // main is passed both as the root and as the main field. The
                                    // earlier cast makes a non-ConstraintLayout root fail with
                                    // ClassCastException before any lookup after include.
                                    return new ActivityServerPackListBinding(main, constraintLayout4, createSticker, framelayout, framelayout2, includeBinding, main, noPack, noTxt, pb, rv, text);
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

      // Built from the id of the lookup that failed, giving a readable resource name in the
      // message rather than a raw integer.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
