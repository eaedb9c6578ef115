package oracle.cloud.adapter.aq.wizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.cloud.adapter.aq.metadata.AdtTypeTreeNode;
import oracle.cloud.adapter.aq.metadata.AttributeNode;
import oracle.cloud.adapter.aq.wizard.l10n.AQCloudAdapterText;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterPageState;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.impl.AbstractCloudAdapterPage;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.AbstractTreeNode;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.ITreeObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TreeNode;
import oracle.tip.tools.presentation.uiobjects.sdk.TreeObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

/**
 * Wizard page that shows the ADT payload fields of an object queue as a tree
 * and lets the user select a single payload field.
 */
public class AQCloudAdapterPayloadFieldPage extends AbstractCloudAdapterPage {
    
    protected AdapterPluginContext adapterPluginContext;
    private String selectOne;
    public static final String HELP_ID = "attributes"; 
    /**
     *
     * @param context the adapter plugin context
     */
    public AQCloudAdapterPayloadFieldPage(AdapterPluginContext context){
        adapterPluginContext = context;
    }
    
    /**
     * This method defines identifier for the wizard page.
     * @return String The Page Id
     */
    @Override
    public String getPageId() {
        // This id is also the key under which validatePage reports errors.
        return "DEQUEUE_PAYLOAD_FIELDS_PAGE_ID";
    }
    
    /**
     * This method defines display name for the wizard page.
     * @return String - The Page Name
     */
    public String getPageName() {
        return AQCloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),"aq.operations.adt.field.page.name");
    }
        
    /**
     * This method defines Title for the wizard page.
     * @return String
     */
    public String getPageTitle() {
        return AQCloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),"aq.operations.adt.field.page.title");
    }
    
    /**
     * This method defines help identifier for the wizard page.
     * @return String The Help Identifier
     */
    public String getHelpId() {
        return "";
    }
        
    /**
     * This method defines welcome text for the wizard page.
     * This text is displayed in the banner of the wizard panel when the wizard page is visible in a wizard context.
     * @return String
     */
    public String getWelcomeText() {
        return AQCloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),"aq.operations.adt.field.page.welcome.text");
    }
    
    /**
     * This method provides ability to add page specific fields and data for display during the adapter configuration.
     * Represents list Of EditField , which is the base for input and output arguments
     * @return LinkedList Of EditField Elements
     * @throws oracle.tip.tools.adapters.cloud.api.CloudAdapterException
     */
    @Override
    public LinkedList<EditField> getPageEditFields() throws CloudAdapterException {
        LinkedList<EditField> fields = new LinkedList<EditField>();
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
        populate(fields, locale);
        return fields;
    }

    private void populate(LinkedList<EditField> editFields, Locale locale) {
        // The tree comes from the context key "adtPayloadFieldsTree". When it is absent, no field
        // is added and the page shows nothing.
        AdtTypeTreeNode adtTypeTreeNode = (AdtTypeTreeNode) adapterPluginContext.getContextObject("adtPayloadFieldsTree");
        if(adtTypeTreeNode != null){      
        // The root is named after the ADT type, has no parent, and is disabled so it cannot be
        // chosen.
        AbstractTreeNode treeNode = new AttributeNode(adtTypeTreeNode.getName(),adtTypeTreeNode.getName(),null);
        
           
            treeNode.setNodeDisabled(true);
            // getNodes returns null when the type has no attributes.
            treeNode.setChildren(getNodes(adtTypeTreeNode, (TreeNode) treeNode));
        treeNode.setNodeDisabled(true);
             // Single row selection allows at most one payload field to be chosen.
             TreeObject attributesObj =
                 new TreeObject(treeNode, false, true, true, ITreeObject.RowSelection.SINGLE);

            List<AbstractTreeNode> selectedNodes = new ArrayList<AbstractTreeNode>();
            selectedNodes.add(treeNode);
            // The root is disclosed so its attributes are visible when the page opens.
            attributesObj.setDisclosedNodes(selectedNodes);
            
            
            // "PAYLOAD_FIELD_TREE" is the name that updateBackEndModel and validatePage use to
            // look up this tree.
            createOrUpdateField(editFields, "PAYLOAD_FIELD_TREE",
                                AQCloudAdapterText.getString(locale,"aq.operations.adt.object.tree.structure"),
                                null, false, false, attributesObj,  
                                EditField.LabelFieldLayout.TWO_ROW_LAYOUT,
                                null, EditField.LabelFieldAlignment.LEFT_LEFT);


        }
    }
    
    /**
     * This builds one level only: an attribute that has children of its own is left out, together
     * with its descendants. The method returns null, not an empty list, when there are no
     * children.
     */
    private List<AbstractTreeNode> getNodes(AdtTypeTreeNode dataNode, TreeNode parentNode){
    List<AdtTypeTreeNode> list = dataNode.getChildrens();
    List<AbstractTreeNode> nodeList = null;
        if(list != null && list.size()>0){
        nodeList = new ArrayList<AbstractTreeNode>();
            Iterator<AdtTypeTreeNode> ite = list.iterator();
            while(ite.hasNext()){
            AdtTypeTreeNode adtTypeTreeNode = ite.next();
            
            AbstractTreeNode treeNode = new AttributeNode(adtTypeTreeNode.getName(),adtTypeTreeNode.getName(),parentNode);
                     
                if(treeNode.getChildren()!=null && treeNode.getChildren().size()>0){
                  treeNode.setNodeDisabled(true);
                }                
                // only leaf attributes are offered
                if(adtTypeTreeNode.getChildrens()==null || adtTypeTreeNode.getChildrens().size()<=0)
                nodeList.add(treeNode);
            }        
        
        }
    return nodeList;
    }
    
    /**
     * This method provides ability to add a set of pages as the children of the current page, for display during the adapter configuration.
     * These children pages may belong to the set of pages that were originally passed in from Cloud Adapter Wizard framework to the
     * AQCloudAdapterUIBinding.getCloudAdapterPages method or can be newly created pages that are not part of the original set.
     *
     * The key of the map is the pageId, which is used for rendering the wizard page, and for active page/breadcrumb management.
     * Uniqueness of the key is handled by wizard framework.
     *
     * The map can be empty or null.
     * @return LinkedHashMap - The wizard pages
     */
    @Override
    public LinkedHashMap<String, ICloudAdapterPage> getChildrenEditPages() {
        return null;
    }
    
    /**
     * This method provides update ability for any fields or data based on update event triggered by the user event.
     *  In some scenarios this method may return a new page flow for adapter configuration.
     * @param wizardPages - The current set of wizard pages.
     * @param currentPageFields - The current page fields produced as a result of the user input.
     * Note: This list will not be tied to the UI, rather this represents the EditField list based on the action.
     * For example only password field needs to be active and user name and other fields should be left ignored.
     * @return CloudAdapterPageState - The updated home page state.
     * @throws oracle.tip.tools.adapters.cloud.api.CloudAdapterException
     */
    @Override
    public CloudAdapterPageState updateBackEndModel(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                    LinkedList<EditField> currentPageFields) throws CloudAdapterException {
        
        // The selection is read back by the field name used in populate.
        Map objectMap = EditField.getObjectMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));
        TreeObject treeObject = (TreeObject) objectMap.get("PAYLOAD_FIELD_TREE");
        List<AbstractTreeNode> selectedNodes = treeObject.getSelectedNodes();      
        AbstractTreeNode selectedNode = null;
        if(selectedNodes.size() > 0){        
          selectedNode = selectedNodes.get(0);
        }
        // The first selected node's path is stored under "ADTFieldName" as a dotted name without
        // its root segment. validatePage rejects an empty selection.
        adapterPluginContext.setContextObject("ADTFieldName",
                                              getEffectiveNodeName(selectedNode.getNodePath()));  
        
        CloudAdapterPageState pageState = new CloudAdapterPageState(false,wizardPages,currentPageFields);
        // The parent page is asked to refresh after a field is chosen.
        pageState.setRefreshParentPage(true);
        return pageState;
    }
    
    /**
     * This method provides update ability for the children edit pages based on specific user event.
     * @param wizardPages ICloudAdapterPage - The current set of wizard pages.
     * @param currentPageFields - The current page fields.
      * @param operation - The operation value.
     * @return CloudAdapterPageState - The updated home page state.
     * @throws oracle.tip.tools.adapters.cloud.api.CloudAdapterException
     */
    @Override
    public CloudAdapterPageState getUpdatedEditPages(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                     LinkedList<EditField> currentPageFields,
                                                     String operation) throws CloudAdapterException {
        // No child pages change, so the current pages and fields are returned as they are.
        return new CloudAdapterPageState(false,wizardPages,currentPageFields);
    }
    
    /**
     * The method for validating the wizard page input fields to ensure valid entries.
     * The key of the map represents the page identifier and the value represents the array or error details.
     * @param wizardPages
     * @param currentPageFields
     * @return LinkedList UIError
     */
    @Override
    public LinkedHashMap<String /*pageId*/, UIError[]>
    validatePage(LinkedHashMap<String, ICloudAdapterPage> wizardPages, LinkedList<EditField> currentPageFields) {

        // fieldsMap supplies the field label that is appended to each error message.
        Map<String, EditField> fieldsMap =
            EditField.getFieldMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));
        Map objectsMap =
            EditField.getObjectMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));

        LinkedHashMap<String , UIError[]> errors = new LinkedHashMap<String , UIError[]>();

        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
        String invalidEntryText = AQCloudAdapterText.getString(locale,"aq.operations.generic.validation.error");
        UIError error;
        EditField field = null;
        
        // Checking for payload field is null or not        
        Map objectMap = EditField.getObjectMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));
        TreeObject treeObject = (TreeObject) objectMap.get("PAYLOAD_FIELD_TREE");
        List<AbstractTreeNode> selectedNodes = treeObject.getSelectedNodes();
        // An empty or null selection is reported as a single error under this page's id.
        if(selectedNodes == null || selectedNodes.size() == 0){
        invalidEntryText = AQCloudAdapterText.getString(locale,"aq.operations.adt.field.validation.null.error");
        field = fieldsMap.get("PAYLOAD_FIELD_TREE");
        error = new UIError(null,invalidEntryText+" "+field.getLabel());
        errors.put(getPageId(), new UIError[] { error });
        return errors;
        }
        
         
         AbstractTreeNode selectedNode = null;
         if(selectedNodes.size() > 0){        
           selectedNode = selectedNodes.get(0);
         }
         
        // Only leaf nodes are accepted. A selected node with children produces the children error.
        List<AbstractTreeNode> children = selectedNode.getChildren();
        //checking for children superset payload
        if(children != null && children.size() > 0){
        invalidEntryText = AQCloudAdapterText.getString(locale,"aq.operations.adt.field.validation.children.error");
        field = fieldsMap.get("PAYLOAD_FIELD_TREE");
        error = new UIError(null,invalidEntryText+" "+field.getLabel());
        errors.put(getPageId(), new UIError[] { error });
        return errors;
        }
        
        // An empty map means the page is valid.
        return errors;
    }

    /**
     * An existing field with the same name is replaced at the same index, so field order survives
     * repopulation. Otherwise the new field is appended.
     */
    private void createOrUpdateField(LinkedList<EditField> editFields,
                                     String fieldName,
                                     String fieldLabel, String desc,
                                     boolean required,
                                     boolean disabled, UIObject uiObj,
                                     EditField.LabelFieldLayout labelLayout,
                                     String helptext,
                                     EditField.LabelFieldAlignment labelAlignment) {
        EditField editField = null;
        Map<String, EditField> fieldsMap =
            EditField.getFieldMap(editFields.toArray(new EditField[editFields.size()]));
        if (fieldsMap != null) {

            editField = fieldsMap.get(fieldName);

        }
        if (editField != null) {
            int index = editFields.indexOf(editField);
            editFields.remove(index);
            editFields.add(index, UIFactory.createEditField(fieldName, fieldLabel,
                                                            desc, required,
                                                            disabled, uiObj,
                                                            labelLayout,
                                                            helptext,
                                                            labelAlignment));
        } else {
            editFields.add(UIFactory.createEditField(fieldName, fieldLabel,
                                                     desc, required,
                                                     disabled, uiObj,
                                                     labelLayout,
                                                     helptext,
                                                     labelAlignment));                                                                                                                    
        }
    }
    
    // drops the root segment of a node path and turns the rest into a dotted name
    private String getEffectiveNodeName(String name){
    // Null or empty input gives null.
    String finalNodeName = null;
    if(name != null && !name.isEmpty()){        
    // Example: "ROOT/ADDR/ZIP" becomes "ADDR.ZIP". Without a '/', indexOf gives -1, so the whole
    // name is kept.
    finalNodeName = name.substring(name.indexOf("/")+1).replace("/", ".");
    }
    return finalNodeName;
    }

}
