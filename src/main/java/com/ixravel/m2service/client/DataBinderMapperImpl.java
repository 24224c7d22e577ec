/*
 * Maps Android layout resource IDs and layout root tags to the binding classes in this package,
 * for the data binding runtime. A static table turns each of the 25 layout resource IDs into a
 * local ID from 1 to 25. getDataBinder switches on that local ID, checks the root view's tag
 * string and builds the matching binding. getLayoutId goes the other way, from a tag string to a
 * resource ID, and convertBrIdToString turns a binding variable ID into its name.
 * collectDependencies hands back two further mappers to consult. All tables are filled once in
 * static initializers and are only read afterwards.
 */
package com.ixravel.m2service.client;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixravel.m2service.client.databinding.ActivityAddMemberBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityAddressBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityContactInformationBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityCreateJobsiteBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityEditEstimateItemBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityEstimateBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityEstimateContractBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityEstimateEditContractsBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityEstimateEditTaxesBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityEstimatePhotosBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityJobsiteDocumentBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityMainBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityPictureMarkUpBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityProjectInformationBindingImpl;
import com.ixravel.m2service.client.databinding.ActivityProjectsChatBindingImpl;
import com.ixravel.m2service.client.databinding.ActivitySearchProjectBindingImpl;
import com.ixravel.m2service.client.databinding.ActivitySelectProjectBindingImpl;
import com.ixravel.m2service.client.databinding.FragmentContactBindingImpl;
import com.ixravel.m2service.client.databinding.FragmentProjectsBindingImpl;
import com.ixravel.m2service.client.databinding.HeaderContactsListBindingImpl;
import com.ixravel.m2service.client.databinding.IncludeToolbarBindingImpl;
import com.ixravel.m2service.client.databinding.ItemEstimateNewBindingImpl;
import com.ixravel.m2service.client.databinding.ItemEstimatePhotosBindingImpl;
import com.ixravel.m2service.client.databinding.ItemJobsiteBindingImpl;
import com.ixravel.m2service.client.databinding.ListContactItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs run from 1 to 25 with no gaps, and 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key, which getDataBinder reads as an unknown layout. A new layout
   * needs a new constant here, an entry in the lookup below and a case in the switch, all three
   * kept in step.
   */
  private static final int LAYOUT_ACTIVITYADDMEMBER = 1;

  private static final int LAYOUT_ACTIVITYADDRESS = 2;

  private static final int LAYOUT_ACTIVITYCONTACTINFORMATION = 3;

  private static final int LAYOUT_ACTIVITYCREATEJOBSITE = 4;

  private static final int LAYOUT_ACTIVITYEDITESTIMATEITEM = 5;

  private static final int LAYOUT_ACTIVITYESTIMATE = 6;

  private static final int LAYOUT_ACTIVITYESTIMATECONTRACT = 7;

  private static final int LAYOUT_ACTIVITYESTIMATEEDITCONTRACTS = 8;

  private static final int LAYOUT_ACTIVITYESTIMATEEDITTAXES = 9;

  private static final int LAYOUT_ACTIVITYESTIMATEPHOTOS = 10;

  private static final int LAYOUT_ACTIVITYJOBSITEDOCUMENT = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYPICTUREMARKUP = 13;

  private static final int LAYOUT_ACTIVITYPROJECTINFORMATION = 14;

  private static final int LAYOUT_ACTIVITYPROJECTSCHAT = 15;

  private static final int LAYOUT_ACTIVITYSEARCHPROJECT = 16;

  private static final int LAYOUT_ACTIVITYSELECTPROJECT = 17;

  private static final int LAYOUT_FRAGMENTCONTACT = 18;

  private static final int LAYOUT_FRAGMENTPROJECTS = 19;

  private static final int LAYOUT_HEADERCONTACTSLIST = 20;

  private static final int LAYOUT_INCLUDETOOLBAR = 21;

  private static final int LAYOUT_ITEMESTIMATENEW = 22;

  private static final int LAYOUT_ITEMESTIMATEPHOTOS = 23;

  private static final int LAYOUT_ITEMJOBSITE = 24;

  private static final int LAYOUT_LISTCONTACTITEM = 25;

  /**
   * Keyed by the R.layout resource ID and valued by the local ID above. The initial capacity of 25
   * equals the number of entries put in the static block, so it holds them all without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each R.layout value is paired with its own constant. A layout missing from this block makes
    // getDataBinder return null for it, even if a case for it exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_member, LAYOUT_ACTIVITYADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_information, LAYOUT_ACTIVITYCONTACTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_jobsite, LAYOUT_ACTIVITYCREATEJOBSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_estimate_item, LAYOUT_ACTIVITYEDITESTIMATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_estimate, LAYOUT_ACTIVITYESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_estimate_contract, LAYOUT_ACTIVITYESTIMATECONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_estimate_edit_contracts, LAYOUT_ACTIVITYESTIMATEEDITCONTRACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_estimate_edit_taxes, LAYOUT_ACTIVITYESTIMATEEDITTAXES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_estimate_photos, LAYOUT_ACTIVITYESTIMATEPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jobsite_document, LAYOUT_ACTIVITYJOBSITEDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_mark_up, LAYOUT_ACTIVITYPICTUREMARKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_information, LAYOUT_ACTIVITYPROJECTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_projects_chat, LAYOUT_ACTIVITYPROJECTSCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_project, LAYOUT_ACTIVITYSEARCHPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_project, LAYOUT_ACTIVITYSELECTPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_projects, LAYOUT_FRAGMENTPROJECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_contacts_list, LAYOUT_HEADERCONTACTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_estimate_new, LAYOUT_ITEMESTIMATENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_estimate_photos, LAYOUT_ITEMESTIMATEPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jobsite, LAYOUT_ITEMJOBSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_contact_item, LAYOUT_LISTCONTACTITEM);
  }

  /**
   * Builds the binding for a single-root layout. For example, layoutId R.layout.activity_estimate
   * looks up local ID 6, and the switch picks LAYOUT_ACTIVITYESTIMATE. Only a root tag equal to
   * "layout/activity_estimate_0" then yields a new ActivityEstimateBindingImpl; any other non-null
   * tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An ID absent from the table comes back as 0, so unknown layouts skip the tag checks entirely
    // and reach the null return at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout that is in the table but whose root view has no tag fails here with a
      // RuntimeException before any case is tried, since every case needs the tag to compare.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: it calls equals on the tag literal, passing the view's
      // tag. A tag that is not a String, or is a String for a different layout, never matches and
      // goes to that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDMEMBER: {
          if("layout/activity_add_member_0".equals(tag)) {
            return new ActivityAddMemberBindingImpl(component, view);
          }
          // Reached when the tag is set but differs, for example a tag from another layout
          // inflated against this layout ID. The message names both the expected layout and the
          // tag received.
          throw new IllegalArgumentException("The tag for activity_add_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESS: {
          if("layout/activity_address_0".equals(tag)) {
            return new ActivityAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTINFORMATION: {
          if("layout/activity_contact_information_0".equals(tag)) {
            return new ActivityContactInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEJOBSITE: {
          if("layout/activity_create_jobsite_0".equals(tag)) {
            return new ActivityCreateJobsiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_jobsite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITESTIMATEITEM: {
          if("layout/activity_edit_estimate_item_0".equals(tag)) {
            return new ActivityEditEstimateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_estimate_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYESTIMATE: {
          if("layout/activity_estimate_0".equals(tag)) {
            return new ActivityEstimateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_estimate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYESTIMATECONTRACT: {
          if("layout/activity_estimate_contract_0".equals(tag)) {
            return new ActivityEstimateContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_estimate_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYESTIMATEEDITCONTRACTS: {
          if("layout/activity_estimate_edit_contracts_0".equals(tag)) {
            return new ActivityEstimateEditContractsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_estimate_edit_contracts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYESTIMATEEDITTAXES: {
          if("layout/activity_estimate_edit_taxes_0".equals(tag)) {
            return new ActivityEstimateEditTaxesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_estimate_edit_taxes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYESTIMATEPHOTOS: {
          if("layout/activity_estimate_photos_0".equals(tag)) {
            return new ActivityEstimatePhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_estimate_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBSITEDOCUMENT: {
          if("layout/activity_jobsite_document_0".equals(tag)) {
            return new ActivityJobsiteDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jobsite_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTUREMARKUP: {
          if("layout/activity_picture_mark_up_0".equals(tag)) {
            return new ActivityPictureMarkUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_mark_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTINFORMATION: {
          if("layout/activity_project_information_0".equals(tag)) {
            return new ActivityProjectInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTSCHAT: {
          if("layout/activity_projects_chat_0".equals(tag)) {
            return new ActivityProjectsChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_projects_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHPROJECT: {
          if("layout/activity_search_project_0".equals(tag)) {
            return new ActivitySearchProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPROJECT: {
          if("layout/activity_select_project_0".equals(tag)) {
            return new ActivitySelectProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_project is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACT: {
          if("layout/fragment_contact_0".equals(tag)) {
            return new FragmentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROJECTS: {
          if("layout/fragment_projects_0".equals(tag)) {
            return new FragmentProjectsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_projects is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERCONTACTSLIST: {
          if("layout/header_contacts_list_0".equals(tag)) {
            return new HeaderContactsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_contacts_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBAR: {
          if("layout/include_toolbar_0".equals(tag)) {
            return new IncludeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMESTIMATENEW: {
          if("layout/item_estimate_new_0".equals(tag)) {
            return new ItemEstimateNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_estimate_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMESTIMATEPHOTOS: {
          if("layout/item_estimate_photos_0".equals(tag)) {
            return new ItemEstimatePhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_estimate_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOBSITE: {
          if("layout/item_jobsite_0".equals(tag)) {
            return new ItemJobsiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jobsite is invalid. Received: " + tag);
        }
        // Last table entry, local ID 25; as with the others, only its own "_0" tag string is
        // accepted.
        case  LAYOUT_LISTCONTACTITEM: {
          if("layout/list_contact_item_0".equals(tag)) {
            return new ListContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_contact_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from the lookup, since each case either returns or
    // throws.
    return null;
  }

  /**
   * Variant for a layout bound from several root views. Only the first view's tag is checked, and
   * no switch follows, so the method returns null in every case that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // For a known layout, an untagged first view still throws RuntimeException, the same rule
        // the single-view variant applies.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout resource ID. For example,
   * "layout/item_jobsite_0" gives R.layout.item_jobsite, while a null tag or a tag not in the map
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup runs its static initializer, so the map is built on
    // first use rather than when this class loads. The Integer is unboxed only after the null
    // check, so an unknown tag returns 0 instead of throwing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable ID, or null when the ID has no entry. For
   * example, 6 gives "viewModel" and 0 gives "_all", while 8 gives null because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the further mappers the runtime should consult: the data binding base adapters mapper
   * and the mapper of another package. A new instance of each is created on every call, in a list
   * sized for exactly these two.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixravel.pasadroid.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable names in a nested holder class, so the table is built only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Keys 0 to 7 are contiguous, so any ID below 0 or above 7 has no name.
      sKeys.put(0, "_all");
      sKeys.put(1, "hasUnread");
      sKeys.put(2, "rightAction");
      sKeys.put(3, "leftAction");
      sKeys.put(4, "contact");
      sKeys.put(5, "icon");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "title");
    }
  }

  /**
   * Holds the tag-to-resource map, loaded on the first call to getLayoutId. Its 25 keys are the
   * same tag strings that getDataBinder compares against, so both must change together when a
   * layout is added or renamed.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each tag is the layout's file name, prefixed with "layout/" and suffixed with "_0".
      sKeys.put("layout/activity_add_member_0", R.layout.activity_add_member);
      sKeys.put("layout/activity_address_0", R.layout.activity_address);
      sKeys.put("layout/activity_contact_information_0", R.layout.activity_contact_information);
      sKeys.put("layout/activity_create_jobsite_0", R.layout.activity_create_jobsite);
      sKeys.put("layout/activity_edit_estimate_item_0", R.layout.activity_edit_estimate_item);
      sKeys.put("layout/activity_estimate_0", R.layout.activity_estimate);
      sKeys.put("layout/activity_estimate_contract_0", R.layout.activity_estimate_contract);
      sKeys.put("layout/activity_estimate_edit_contracts_0", R.layout.activity_estimate_edit_contracts);
      sKeys.put("layout/activity_estimate_edit_taxes_0", R.layout.activity_estimate_edit_taxes);
      sKeys.put("layout/activity_estimate_photos_0", R.layout.activity_estimate_photos);
      sKeys.put("layout/activity_jobsite_document_0", R.layout.activity_jobsite_document);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_picture_mark_up_0", R.layout.activity_picture_mark_up);
      sKeys.put("layout/activity_project_information_0", R.layout.activity_project_information);
      sKeys.put("layout/activity_projects_chat_0", R.layout.activity_projects_chat);
      sKeys.put("layout/activity_search_project_0", R.layout.activity_search_project);
      sKeys.put("layout/activity_select_project_0", R.layout.activity_select_project);
      sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
      sKeys.put("layout/fragment_projects_0", R.layout.fragment_projects);
      sKeys.put("layout/header_contacts_list_0", R.layout.header_contacts_list);
      sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
      sKeys.put("layout/item_estimate_new_0", R.layout.item_estimate_new);
      sKeys.put("layout/item_estimate_photos_0", R.layout.item_estimate_photos);
      sKeys.put("layout/item_jobsite_0", R.layout.item_jobsite);
      sKeys.put("layout/list_contact_item_0", R.layout.list_contact_item);
    }
  }
}
