/*
 * Maps Android data binding layouts to their binding classes, and numeric binding ids to property
 * names. getLayoutId resolves a layout tag string to a layout resource id. It switches on the
 * tag's hash code and then confirms with an exact string match. That id can then be given to
 * getDataBinder, which calls the static bind method of the matching binding class on the given
 * view. convertBrIdToString turns a numeric id into its name by indexing a fixed array. No
 * instance state is kept; the only shared data is the static name array in the nested lookup
 * class.
 */
package android.databinding;

import android.view.View;

import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityAddressBinding;
import com.torrato.migao.databinding.ActivityCommentgoodsBinding;
import com.torrato.migao.databinding.ActivityConversationBinding;
import com.torrato.migao.databinding.ActivityEditInfoBinding;
import com.torrato.migao.databinding.ActivityEditaddressBinding;
import com.torrato.migao.databinding.ActivityEdpetBinding;
import com.torrato.migao.databinding.ActivityFeedbackBinding;
import com.torrato.migao.databinding.ActivityFocusBinding;
import com.torrato.migao.databinding.ActivityLiveBinding;
import com.torrato.migao.databinding.ActivityLiveCameraBinding;
import com.torrato.migao.databinding.ActivityMsgBinding;
import com.torrato.migao.databinding.ActivityMyMessageBinding;
import com.torrato.migao.databinding.ActivityMyfavBinding;
import com.torrato.migao.databinding.ActivityMymarkerBinding;
import com.torrato.migao.databinding.ActivityMymsgBinding;
import com.torrato.migao.databinding.ActivityMyorderBinding;
import com.torrato.migao.databinding.ActivityOnsalePetBinding;
import com.torrato.migao.databinding.ActivityOrderdetailBinding;
import com.torrato.migao.databinding.ActivityPersonBinding;
import com.torrato.migao.databinding.ActivityPlayBinding;
import com.torrato.migao.databinding.ActivitySelectgoodsBinding;
import com.torrato.migao.databinding.ActivitySelectpetvarietiesBinding;
import com.torrato.migao.databinding.ActivitySendliveBinding;
import com.torrato.migao.databinding.ActivitySettingBinding;
import com.torrato.migao.databinding.ActivityShopdeatilBinding;
import com.torrato.migao.databinding.DialogBaseBinding;
import com.torrato.migao.databinding.DialogChangeShopBinding;
import com.torrato.migao.databinding.DialogLiveBinding;
import com.torrato.migao.databinding.DialogLiveingBinding;
import com.torrato.migao.databinding.FragmentChatBinding;
import com.torrato.migao.databinding.FragmentConversationBinding;
import com.torrato.migao.databinding.FragmentMineBinding;
import com.torrato.migao.databinding.ItemAddressBinding;
import com.torrato.migao.databinding.ItemBbsBinding;
import com.torrato.migao.databinding.ItemCongwuBinding;
import com.torrato.migao.databinding.ItemDialogBaseBinding;
import com.torrato.migao.databinding.ItemFavpetBinding;
import com.torrato.migao.databinding.ItemFocusBinding;
import com.torrato.migao.databinding.ItemGridMycongwuBinding;
import com.torrato.migao.databinding.ItemHomePetImgBinding;
import com.torrato.migao.databinding.ItemListLiaotianBinding;
import com.torrato.migao.databinding.ItemLivegoodsBinding;
import com.torrato.migao.databinding.ItemLiveingBinding;
import com.torrato.migao.databinding.ItemLivelistBinding;
import com.torrato.migao.databinding.ItemLivepetBinding;
import com.torrato.migao.databinding.ItemMarketpetBinding;
import com.torrato.migao.databinding.ItemMimsgBinding;
import com.torrato.migao.databinding.ItemMsgBinding;
import com.torrato.migao.databinding.ItemOrderBinding;
import com.torrato.migao.databinding.ItemOrderdetailBinding;
import com.torrato.migao.databinding.ItemOrderlistBinding;
import com.torrato.migao.databinding.ItemPetImgsBinding;
import com.torrato.migao.databinding.ItemPetOffTheShelfBinding;
import com.torrato.migao.databinding.ItemSelectgoodsBinding;
import com.torrato.migao.databinding.ItemSelectpetvBinding;
import com.torrato.migao.databinding.ItemSendlivegoodsBinding;
import com.torrato.migao.databinding.ItemSendlivepetBinding;
import com.torrato.migao.databinding.ItemShopListBinding;
import com.torrato.migao.databinding.ItemShopimgBinding;
import com.torrato.migao.databinding.SelectPhotosItemBinding;

/**
 * Package-private, so only code in android.databinding can create or call it. Both switch tables
 * key on the same layout resource ids. A layout added to one switch but not the other leaves
 * either its tag unresolved or its id unbound.
 */
class DataBinderMapper  {
    final static int TARGET_MIN_SDK = 15;
    /**
     * No fields are set, so every instance behaves the same and each result depends only on the
     * arguments.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns the binding produced by the bind method of the class whose name mirrors the layout,
     * with bindingComponent passed through unchanged. Whatever bind returns reaches the caller
     * directly, and any exception it raises propagates; no case checks or catches it. The view is
     * not inspected here, so choosing the right case rests entirely on layoutId.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The case labels are R.layout fields, which Java accepts only while those fields are
        // compile-time constants. This switch would not compile against non-final resource ids.
        switch(layoutId) {
        // For example, a layoutId equal to R.layout.activity_address selects this case and returns
        // ActivityAddressBinding.bind(view, bindingComponent). Each case returns, so nothing falls
        // through to a later case after a match.
        case R.layout.activity_address:
            return ActivityAddressBinding.bind(view, bindingComponent);
        case R.layout.activity_commentgoods:
            return ActivityCommentgoodsBinding.bind(view, bindingComponent);
        case R.layout.activity_conversation:
            return ActivityConversationBinding.bind(view, bindingComponent);
        case R.layout.activity_edit_info:
            return ActivityEditInfoBinding.bind(view, bindingComponent);
        case R.layout.activity_editaddress:
            return ActivityEditaddressBinding.bind(view, bindingComponent);
        case R.layout.activity_edpet:
            return ActivityEdpetBinding.bind(view, bindingComponent);
        case R.layout.activity_feedback:
            return ActivityFeedbackBinding.bind(view, bindingComponent);
        case R.layout.activity_focus:
            return ActivityFocusBinding.bind(view, bindingComponent);
        case R.layout.activity_live:
            return ActivityLiveBinding.bind(view, bindingComponent);
        case R.layout.activity_live_camera:
            return ActivityLiveCameraBinding.bind(view, bindingComponent);
        case R.layout.activity_msg:
            return ActivityMsgBinding.bind(view, bindingComponent);
        case R.layout.activity_my_message:
            return ActivityMyMessageBinding.bind(view, bindingComponent);
        case R.layout.activity_myfav:
            return ActivityMyfavBinding.bind(view, bindingComponent);
        case R.layout.activity_mymarker:
            return ActivityMymarkerBinding.bind(view, bindingComponent);
        case R.layout.activity_mymsg:
            return ActivityMymsgBinding.bind(view, bindingComponent);
        case R.layout.activity_myorder:
            return ActivityMyorderBinding.bind(view, bindingComponent);
        case R.layout.activity_onsale_pet:
            return ActivityOnsalePetBinding.bind(view, bindingComponent);
        case R.layout.activity_orderdetail:
            return ActivityOrderdetailBinding.bind(view, bindingComponent);
        case R.layout.activity_person:
            return ActivityPersonBinding.bind(view, bindingComponent);
        case R.layout.activity_play:
            return ActivityPlayBinding.bind(view, bindingComponent);
        case R.layout.activity_selectgoods:
            return ActivitySelectgoodsBinding.bind(view, bindingComponent);
        case R.layout.activity_selectpetvarieties:
            return ActivitySelectpetvarietiesBinding.bind(view, bindingComponent);
        case R.layout.activity_sendlive:
            return ActivitySendliveBinding.bind(view, bindingComponent);
        case R.layout.activity_setting:
            return ActivitySettingBinding.bind(view, bindingComponent);
        case R.layout.activity_shopdeatil:
            return ActivityShopdeatilBinding.bind(view, bindingComponent);
        // Dialog, fragment and item layouts follow the same naming as the activity ones: the
        // layout name in camel case plus Binding. For example, dialog_change_shop gives
        // DialogChangeShopBinding.
        case R.layout.dialog_base:
            return DialogBaseBinding.bind(view, bindingComponent);
        case R.layout.dialog_change_shop:
            return DialogChangeShopBinding.bind(view, bindingComponent);
        case R.layout.dialog_live:
            return DialogLiveBinding.bind(view, bindingComponent);
        case R.layout.dialog_liveing:
            return DialogLiveingBinding.bind(view, bindingComponent);
        // Fragment layouts are bound the same way as activity layouts. The same bindingComponent
        // argument reaches whichever bind call is chosen.
        case R.layout.fragment_chat:
            return FragmentChatBinding.bind(view, bindingComponent);
        case R.layout.fragment_conversation:
            return FragmentConversationBinding.bind(view, bindingComponent);
        case R.layout.fragment_mine:
            return FragmentMineBinding.bind(view, bindingComponent);
        case R.layout.item_address:
            return ItemAddressBinding.bind(view, bindingComponent);
        case R.layout.item_bbs:
            return ItemBbsBinding.bind(view, bindingComponent);
        case R.layout.item_congwu:
            return ItemCongwuBinding.bind(view, bindingComponent);
        case R.layout.item_dialog_base:
            return ItemDialogBaseBinding.bind(view, bindingComponent);
        case R.layout.item_favpet:
            return ItemFavpetBinding.bind(view, bindingComponent);
        case R.layout.item_focus:
            return ItemFocusBinding.bind(view, bindingComponent);
        case R.layout.item_grid_mycongwu:
            return ItemGridMycongwuBinding.bind(view, bindingComponent);
        case R.layout.item_home_pet_img:
            return ItemHomePetImgBinding.bind(view, bindingComponent);
        case R.layout.item_list_liaotian:
            return ItemListLiaotianBinding.bind(view, bindingComponent);
        case R.layout.item_livegoods:
            return ItemLivegoodsBinding.bind(view, bindingComponent);
        case R.layout.item_liveing:
            return ItemLiveingBinding.bind(view, bindingComponent);
        case R.layout.item_livelist:
            return ItemLivelistBinding.bind(view, bindingComponent);
        case R.layout.item_livepet:
            return ItemLivepetBinding.bind(view, bindingComponent);
        case R.layout.item_marketpet:
            return ItemMarketpetBinding.bind(view, bindingComponent);
        case R.layout.item_mimsg:
            return ItemMimsgBinding.bind(view, bindingComponent);
        case R.layout.item_msg:
            return ItemMsgBinding.bind(view, bindingComponent);
        case R.layout.item_order:
            return ItemOrderBinding.bind(view, bindingComponent);
        case R.layout.item_orderdetail:
            return ItemOrderdetailBinding.bind(view, bindingComponent);
        case R.layout.item_orderlist:
            return ItemOrderlistBinding.bind(view, bindingComponent);
        case R.layout.item_pet_imgs:
            return ItemPetImgsBinding.bind(view, bindingComponent);
        case R.layout.item_pet_off_the_shelf:
            return ItemPetOffTheShelfBinding.bind(view, bindingComponent);
        case R.layout.item_selectgoods:
            return ItemSelectgoodsBinding.bind(view, bindingComponent);
        case R.layout.item_selectpetv:
            return ItemSelectpetvBinding.bind(view, bindingComponent);
        case R.layout.item_sendlivegoods:
            return ItemSendlivegoodsBinding.bind(view, bindingComponent);
        case R.layout.item_sendlivepet:
            return ItemSendlivepetBinding.bind(view, bindingComponent);
        case R.layout.item_shop_list:
            return ItemShopListBinding.bind(view, bindingComponent);
        case R.layout.item_shopimg:
            return ItemShopimgBinding.bind(view, bindingComponent);
        // The cases are listed alphabetically by layout name, ending here. That order has no
        // effect on which case runs, so a new layout can be inserted anywhere as long as its label
        // is unique.
        case R.layout.select_photos_item:
            return SelectPhotosItemBinding.bind(view, bindingComponent);
        }
        // Reached only when layoutId matches no case. That includes 0, the value getLayoutId
        // returns for an unknown tag, so callers get null rather than an exception.
        return null;
    }

    /**
     * Overload for a layout bound to several root views at once. It returns null for every
     * argument, because no layout is handled here in that form.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Resolves a view tag such as "layout/item_msg_0" to its layout resource id, or to 0 when the
     * tag is null or not one of the listed strings. Matching is exact and case sensitive. So
     * "layout/item_msg" without the suffix, "layout/item_msg_1" and "LAYOUT/item_msg_0" all yield
     * 0.
     */
    int getLayoutId(String tag) {
        // Checked first because calling hashCode on a null tag would throw NullPointerException. A
        // null tag is treated like any unknown tag.
        if (tag == null) {
            // 0 serves as the not-found value, which callers can test for because Android resource
            // ids are never 0.
            return 0;
        }
        // The hash is computed once and drives the switch. A lookup is then one integer dispatch
        // plus at most one string comparison, instead of an equals test against every tag in turn.
        final int code = tag.hashCode();
        // Each case value is the String.hashCode result of the tag checked inside that case, and
        // the values are listed in ascending order. The order does not change behaviour. Each
        // value must stay paired with its own string, because a mismatched pair makes that tag
        // unreachable.
        switch(code) {
            // Trace: the tag "layout/activity_address_0" lands in this case, the equals test
            // passes, and R.layout.activity_address is returned.
            case -2048236422: {
                // The equals test is needed because different strings can share a hash code. A
                // colliding tag fails here, breaks out of the switch, and ends at the final return
                // of 0.
                if(tag.equals("layout/activity_address_0")) {
                    return R.layout.activity_address;
                }
                // Breaking out instead of returning lets every failed match share the single 0
                // result after the switch.
                break;
            }
            case -2027216047: {
                if(tag.equals("layout/item_shop_list_0")) {
                    return R.layout.item_shop_list;
                }
                break;
            }
            // select_photos_item lacks the activity, dialog, fragment or item prefix seen
            // elsewhere, but its tag is built the same way: layout/, then the layout name, then
            // _0.
            case -1913302204: {
                if(tag.equals("layout/select_photos_item_0")) {
                    return R.layout.select_photos_item;
                }
                break;
            }
            case -1893018638: {
                if(tag.equals("layout/item_dialog_base_0")) {
                    return R.layout.item_dialog_base;
                }
                break;
            }
            case -1879302218: {
                if(tag.equals("layout/item_pet_off_the_shelf_0")) {
                    return R.layout.item_pet_off_the_shelf;
                }
                break;
            }
            case -1663866968: {
                if(tag.equals("layout/item_pet_imgs_0")) {
                    return R.layout.item_pet_imgs;
                }
                break;
            }
            case -1648364729: {
                if(tag.equals("layout/activity_msg_0")) {
                    return R.layout.activity_msg;
                }
                break;
            }
            case -1398886442: {
                if(tag.equals("layout/activity_setting_0")) {
                    return R.layout.activity_setting;
                }
                break;
            }
            case -1392252876: {
                if(tag.equals("layout/item_livegoods_0")) {
                    return R.layout.item_livegoods;
                }
                break;
            }
            case -1304048247: {
                if(tag.equals("layout/activity_shopdeatil_0")) {
                    return R.layout.activity_shopdeatil;
                }
                break;
            }
            case -1270618722: {
                if(tag.equals("layout/activity_focus_0")) {
                    return R.layout.activity_focus;
                }
                break;
            }
            case -1265947405: {
                if(tag.equals("layout/fragment_chat_0")) {
                    return R.layout.fragment_chat;
                }
                break;
            }
            case -1247698133: {
                if(tag.equals("layout/item_selectpetv_0")) {
                    return R.layout.item_selectpetv;
                }
                break;
            }
            case -1135875164: {
                if(tag.equals("layout/dialog_change_shop_0")) {
                    return R.layout.dialog_change_shop;
                }
                break;
            }
            case -1008658117: {
                if(tag.equals("layout/item_congwu_0")) {
                    return R.layout.item_congwu;
                }
                break;
            }
            case -978359506: {
                if(tag.equals("layout/fragment_mine_0")) {
                    return R.layout.fragment_mine;
                }
                break;
            }
            case -951813729: {
                if(tag.equals("layout/activity_selectpetvarieties_0")) {
                    return R.layout.activity_selectpetvarieties;
                }
                break;
            }
            case -943881960: {
                if(tag.equals("layout/item_order_0")) {
                    return R.layout.item_order;
                }
                break;
            }
            case -882858907: {
                if(tag.equals("layout/activity_orderdetail_0")) {
                    return R.layout.activity_orderdetail;
                }
                break;
            }
            case -804630224: {
                if(tag.equals("layout/activity_my_message_0")) {
                    return R.layout.activity_my_message;
                }
                break;
            }
            case -736031621: {
                if(tag.equals("layout/item_home_pet_img_0")) {
                    return R.layout.item_home_pet_img;
                }
                break;
            }
            case -705726794: {
                if(tag.equals("layout/item_orderlist_0")) {
                    return R.layout.item_orderlist;
                }
                break;
            }
            case -679709771: {
                if(tag.equals("layout/dialog_liveing_0")) {
                    return R.layout.dialog_liveing;
                }
                break;
            }
            case -427813854: {
                if(tag.equals("layout/item_focus_0")) {
                    return R.layout.item_focus;
                }
                break;
            }
            case -362194210: {
                if(tag.equals("layout/activity_live_camera_0")) {
                    return R.layout.activity_live_camera;
                }
                break;
            }
            case -343855791: {
                if(tag.equals("layout/activity_person_0")) {
                    return R.layout.activity_person;
                }
                break;
            }
            case -166437076: {
                if(tag.equals("layout/item_sendlivegoods_0")) {
                    return R.layout.item_sendlivegoods;
                }
                break;
            }
            case -123431840: {
                if(tag.equals("layout/activity_selectgoods_0")) {
                    return R.layout.activity_selectgoods;
                }
                break;
            }
            case -9777420: {
                if(tag.equals("layout/dialog_base_0")) {
                    return R.layout.dialog_base;
                }
                break;
            }
            // Positive and negative values are ordinary int case labels. The sign has no meaning
            // of its own; it is just whatever hashCode produced for the tag inside.
            case 27741534: {
                if(tag.equals("layout/fragment_conversation_0")) {
                    return R.layout.fragment_conversation;
                }
                break;
            }
            case 31069592: {
                if(tag.equals("layout/item_list_liaotian_0")) {
                    return R.layout.item_list_liaotian;
                }
                break;
            }
            case 76596927: {
                if(tag.equals("layout/activity_conversation_0")) {
                    return R.layout.activity_conversation;
                }
                break;
            }
            case 100196329: {
                if(tag.equals("layout/item_orderdetail_0")) {
                    return R.layout.item_orderdetail;
                }
                break;
            }
            case 215028115: {
                if(tag.equals("layout/activity_commentgoods_0")) {
                    return R.layout.activity_commentgoods;
                }
                break;
            }
            case 231304162: {
                if(tag.equals("layout/activity_mymarker_0")) {
                    return R.layout.activity_mymarker;
                }
                break;
            }
            case 238844609: {
                if(tag.equals("layout/activity_feedback_0")) {
                    return R.layout.activity_feedback;
                }
                break;
            }
            case 283991631: {
                if(tag.equals("layout/dialog_live_0")) {
                    return R.layout.dialog_live;
                }
                break;
            }
            case 402890728: {
                if(tag.equals("layout/activity_live_0")) {
                    return R.layout.activity_live;
                }
                break;
            }
            case 433390078: {
                if(tag.equals("layout/item_address_0")) {
                    return R.layout.item_address;
                }
                break;
            }
            case 519571504: {
                if(tag.equals("layout/activity_play_0")) {
                    return R.layout.activity_play;
                }
                break;
            }
            case 576896256: {
                if(tag.equals("layout/item_liveing_0")) {
                    return R.layout.item_liveing;
                }
                break;
            }
            case 583105277: {
                if(tag.equals("layout/item_livepet_0")) {
                    return R.layout.item_livepet;
                }
                break;
            }
            case 621463644: {
                if(tag.equals("layout/item_favpet_0")) {
                    return R.layout.item_favpet;
                }
                break;
            }
            case 778800112: {
                if(tag.equals("layout/activity_sendlive_0")) {
                    return R.layout.activity_sendlive;
                }
                break;
            }
            case 785563778: {
                if(tag.equals("layout/item_livelist_0")) {
                    return R.layout.item_livelist;
                }
                break;
            }
            case 821252085: {
                if(tag.equals("layout/item_sendlivepet_0")) {
                    return R.layout.item_sendlivepet;
                }
                break;
            }
            case 859623396: {
                if(tag.equals("layout/item_selectgoods_0")) {
                    return R.layout.item_selectgoods;
                }
                break;
            }
            case 917647152: {
                if(tag.equals("layout/activity_editaddress_0")) {
                    return R.layout.activity_editaddress;
                }
                break;
            }
            case 935408885: {
                if(tag.equals("layout/activity_myfav_0")) {
                    return R.layout.activity_myfav;
                }
                break;
            }
            case 942395355: {
                if(tag.equals("layout/activity_mymsg_0")) {
                    return R.layout.activity_mymsg;
                }
                break;
            }
            case 1147689512: {
                if(tag.equals("layout/activity_myorder_0")) {
                    return R.layout.activity_myorder;
                }
                break;
            }
            case 1188782845: {
                if(tag.equals("layout/item_bbs_0")) {
                    return R.layout.item_bbs;
                }
                break;
            }
            case 1199436491: {
                if(tag.equals("layout/item_msg_0")) {
                    return R.layout.item_msg;
                }
                break;
            }
            case 1327133807: {
                if(tag.equals("layout/item_mimsg_0")) {
                    return R.layout.item_mimsg;
                }
                break;
            }
            case 1553774445: {
                if(tag.equals("layout/item_marketpet_0")) {
                    return R.layout.item_marketpet;
                }
                break;
            }
            case 1663571090: {
                if(tag.equals("layout/item_grid_mycongwu_0")) {
                    return R.layout.item_grid_mycongwu;
                }
                break;
            }
            case 1759106263: {
                if(tag.equals("layout/item_shopimg_0")) {
                    return R.layout.item_shopimg;
                }
                break;
            }
            case 1833454310: {
                if(tag.equals("layout/activity_edpet_0")) {
                    return R.layout.activity_edpet;
                }
                break;
            }
            case 1835290690: {
                if(tag.equals("layout/activity_onsale_pet_0")) {
                    return R.layout.activity_onsale_pet;
                }
                break;
            }
            // Last case in ascending order. A new tag needs its own hash case with the same equals
            // check and a return of its R.layout id, plus a matching case in getDataBinder so the
            // resolved id can also be bound.
            case 1859540297: {
                if(tag.equals("layout/activity_edit_info_0")) {
                    return R.layout.activity_edit_info;
                }
                break;
            }
        }
        // Shared result for a non-null tag whose hash matches no case, or whose text differs from
        // the string its hash case expects.
        return 0;
    }

    /**
     * Returns the binding property name for a numeric id by using the id as an index into
     * InnerBrLookup.sKeys, or null when the id falls outside the array. With the 29 names shown,
     * valid ids run from 0 to 28. For example, 0 gives "_all", 1 gives "address" and 28 gives
     * "version".
     */
    String convertBrIdToString(int id) {
        // Both bounds are checked, so a negative id or one at or past the length returns null
        // instead of throwing ArrayIndexOutOfBoundsException. For example, -1 and 29 both return
        // null. Reading sKeys.length here is also the first touch of InnerBrLookup on the first
        // call.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // The entry is returned as stored. The id's position in sKeys is the only link between a
        // number and its name.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Keeps the name table in its own nested class. The array is therefore built when the JVM
     * first initializes this nested class, on the first convertBrIdToString call, rather than when
     * DataBinderMapper itself is initialized.
     */
    private static class InnerBrLookup {
        /**
         * Names are in ascending character order. "_all" comes first, and "onClickListener" comes
         * before "onclicklistener" because uppercase letters sort before lowercase. An entry's
         * index is its id, so inserting a name shifts every later id by one. For example, adding a
         * name between "_all" and "address" would make id 1 resolve to the new name, and "address"
         * would move to 2.
         */
        static String[] sKeys = new String[]{
            "_all",
            "address",
            "clickListener",
            "comment",
            "edit",
            "gender",
            "goods",
            "havecongwu",
            "huancun",
            "info",
            "insearch",
            "isedit",
            "islogin",
            "live",
            "livemodel",
            "me",
            "member",
            "memeber",
            "msg",
            "onClickListener",
            "onclicklistener",
            "option",
            "order",
            "pet",
            "probject",
            "store",
            "title",
            "trace",
            "version"};
    }
}
