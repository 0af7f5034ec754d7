/*
 * Gives typed access to the Lottie animation and the four buttons of the
 * activity_aftersplash_dboard layout. inflate always inflates without attaching, adds the root
 * itself when asked, and passes it to bind; bind looks up the five children in a fixed order and
 * throws NullPointerException naming the first absent one.
 */
package minovan.create.maker.mixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import minovan.create.maker.mixer.R;

/**
 * Holds the views of the activity_aftersplash_dboard layout; only bind creates an instance, so no
 * field is null.
 */
public final class ActivityAftersplashDboardBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * A LottieAnimationView from the Lottie library, not a plain ImageView.
    */
   @NonNull
   public final LottieAnimationView animation;

   @NonNull
   public final Button createNick;

   @NonNull
   public final Button mycreation;

   @NonNull
   public final Button shareapp;

   @NonNull
   public final Button soundemoji;

   private ActivityAftersplashDboardBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animation, @NonNull Button createNick, @NonNull Button mycreation, @NonNull Button shareapp, @NonNull Button soundemoji) {
      this.rootView = rootView;
      this.animation = animation;
      this.createNick = createNick;
      this.mycreation = mycreation;
      this.shareapp = shareapp;
      this.soundemoji = soundemoji;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityAftersplashDboardBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's layout_ attributes have no parent to be resolved against.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityAftersplashDboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent true requires a non-null parent, since parent.addView is then called
      // directly.
      View root = inflater.inflate(R.layout.activity_aftersplash_dboard, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityAftersplashDboardBinding bind(@NonNull View rootView) {
      // Lookups run animation, create_nick, mycreation, shareapp, soundemoji; each nested if is
      // entered only when the one before found its view, and id keeps the last id tried, for
      // example R.id.shareapp when only that button is missing.
      int id = R.id.animation;
      // A view found under this id but of another class makes the cast throw ClassCastException.
      LottieAnimationView animation = (LottieAnimationView)ViewBindings.findChildViewById(rootView, id);
      if (animation != null) {
         id = R.id.create_nick;
         Button createNick = (Button)ViewBindings.findChildViewById(rootView, id);
         if (createNick != null) {
            id = R.id.mycreation;
            Button mycreation = (Button)ViewBindings.findChildViewById(rootView, id);
            if (mycreation != null) {
               id = R.id.shareapp;
               Button shareapp = (Button)ViewBindings.findChildViewById(rootView, id);
               if (shareapp != null) {
                  id = R.id.soundemoji;
                  Button soundemoji = (Button)ViewBindings.findChildViewById(rootView, id);
                  if (soundemoji != null) {
                     return new ActivityAftersplashDboardBinding((ConstraintLayout)rootView, animation, createNick, mycreation, shareapp, soundemoji);
                  }
               }
            }
         }
      }

      // getResourceName gives the full package:type/name form, which ends up in the exception
      // message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
