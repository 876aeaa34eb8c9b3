/*
 * Resolves the app's data-bound layouts to their binding classes in two steps:
 * INTERNAL_LAYOUT_ID_LOOKUP first turns a resource layout id into a small local id, then a switch
 * on that id checks the root view's tag and builds the matching BindingImpl. getLayoutId runs the
 * other way, from a root tag back to a resource id, and convertBrIdToString turns a BR id into its
 * variable name. The constants, both tables and the switch list the same nine layouts and must be
 * changed together. collectDependencies names the one other mapper this one relies on.
 */
package com.gardelia.canpointbrandpatriarch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.gardelia.canpointbrandpatriarch.databinding.ActivityCallBindingImpl;
import com.gardelia.canpointbrandpatriarch.databinding.ActivityChangeNameBindingImpl;
import com.gardelia.canpointbrandpatriarch.databinding.ActivityEditMsgBindingImpl;
import com.gardelia.canpointbrandpatriarch.databinding.ActivityLoginBindingImpl;
import com.gardelia.canpointbrandpatriarch.databinding.ActivityMainBindingImpl;
import com.gardelia.canpointbrandpatriarch.databinding.ActivitySplashBindingImpl;
import com.gardelia.canpointbrandpatriarch.databinding.ActivityVideoChatBindingImpl;
import com.gardelia.canpointbrandpatriarch.databinding.ActivityVoiceChatBindingImpl;
import com.gardelia.canpointbrandpatriarch.databinding.DialogCustomBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-bound layout of the app to its binding implementation. The root view's tag,
 * "layout/NAME_0", is checked before the binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYCALL = 1;

  private static final int LAYOUT_ACTIVITYCHANGENAME = 2;

  private static final int LAYOUT_ACTIVITYEDITMSG = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_ACTIVITYVIDEOCHAT = 7;

  private static final int LAYOUT_ACTIVITYVOICECHAT = 8;

  private static final int LAYOUT_DIALOGCUSTOM = 9;

  /**
   * Resource id to local id, sized for the nine layouts; the constants above are its values.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardelia.canpointbrandpatriarch.R.layout.activity_call, LAYOUT_ACTIVITYCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardelia.canpointbrandpatriarch.R.layout.activity_change_name, LAYOUT_ACTIVITYCHANGENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardelia.canpointbrandpatriarch.R.layout.activity_edit_msg, LAYOUT_ACTIVITYEDITMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardelia.canpointbrandpatriarch.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardelia.canpointbrandpatriarch.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardelia.canpointbrandpatriarch.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardelia.canpointbrandpatriarch.R.layout.activity_video_chat, LAYOUT_ACTIVITYVIDEOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardelia.canpointbrandpatriarch.R.layout.activity_voice_chat, LAYOUT_ACTIVITYVOICECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardelia.canpointbrandpatriarch.R.layout.dialog_custom, LAYOUT_DIALOGCUSTOM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_login maps to 4; any id not put in the static block gives 0 and
    // falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout is accepted only with a tagged root; an untagged one throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with that layout's expected string and builds the binding only
      // on a match; a mismatch throws IllegalArgumentException naming the tag received, so no case
      // builds a binding for a different layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCALL: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // match and reaches the throw.
          if ("layout/activity_call_0".equals(tag)) {
            return new ActivityCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGENAME: {
          if ("layout/activity_change_name_0".equals(tag)) {
            return new ActivityChangeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITMSG: {
          if ("layout/activity_edit_msg_0".equals(tag)) {
            return new ActivityEditMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCHAT: {
          if ("layout/activity_video_chat_0".equals(tag)) {
            return new ActivityVideoChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICECHAT: {
          if ("layout/activity_voice_chat_0".equals(tag)) {
            return new ActivityVoiceChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOM: {
          if ("layout/dialog_custom_0".equals(tag)) {
            return new DialogCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a merge root, so a binding never spans several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, like an unknown one, yields 0, the value that stands for no layout.
    if (tag == null) {
      return 0;
    }
    // Reading into an Integer first keeps a missing key from being unboxed; example:
    // "layout/activity_main_0" gives R.layout.activity_main, while "layout/other_0" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not put in InnerBrLookup, so only 0, 1 and 2 have
    // names; 2 returns "vm".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency returned: the mapper from the androidx.databinding.library.baseAdapters
    // package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built when sKeys is first read, in convertBrIdToString, not when
   * the mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is written as a literal; it is the value of BR._all.
      sKeys.put(0, "_all");
      sKeys.put(BR.click, "click");
      sKeys.put(BR.vm, "vm");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the root tag and likewise built on first use,
   * in getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // Each key must equal the tag string tested in the matching case of getDataBinder.
      sKeys.put("layout/activity_call_0", com.gardelia.canpointbrandpatriarch.R.layout.activity_call);
      sKeys.put("layout/activity_change_name_0", com.gardelia.canpointbrandpatriarch.R.layout.activity_change_name);
      sKeys.put("layout/activity_edit_msg_0", com.gardelia.canpointbrandpatriarch.R.layout.activity_edit_msg);
      sKeys.put("layout/activity_login_0", com.gardelia.canpointbrandpatriarch.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.gardelia.canpointbrandpatriarch.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.gardelia.canpointbrandpatriarch.R.layout.activity_splash);
      sKeys.put("layout/activity_video_chat_0", com.gardelia.canpointbrandpatriarch.R.layout.activity_video_chat);
      sKeys.put("layout/activity_voice_chat_0", com.gardelia.canpointbrandpatriarch.R.layout.activity_voice_chat);
      sKeys.put("layout/dialog_custom_0", com.gardelia.canpointbrandpatriarch.R.layout.dialog_custom);
    }
  }
}
