/*
 * Drives the wizard page where a user picks an AQ queue type, a database schema, a queue and the
 * payload shape for an enqueue or dequeue endpoint. Each field change arrives in
 * getUpdatedEditPages, which clears the context keys that depend on that field and calls a
 * handler. The handlers cascade in the order queue type, schema, queue, then ADT field and XSD
 * inputs, each removing stale fields below it and rebuilding its own. The plugin context is the
 * shared state: handlers read earlier choices from it to preselect and to re-run the cascade on
 * re-entry, and write each new choice back. validatePage checks the fields in the same order, and
 * updateBackEndModel turns the context into adapter properties and operation mappings unless a
 * child page is being opened.
 */
package oracle.cloud.adapter.aq.wizard;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cloud.adapter.aq.metadata.AdtTypeTreeNode;
import oracle.cloud.adapter.aq.model.CloudQueueObject;
import oracle.cloud.adapter.aq.model.CloudSchemaObject;
import oracle.cloud.adapter.aq.plugin.AQCloudAdapterConnection;
import oracle.cloud.adapter.aq.plugin.AQCloudAdapterMetadataBrowser;
import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants;
import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;
import oracle.cloud.adapter.aq.wizard.l10n.AQCloudAdapterText;
import oracle.cloud.adapter.common.api.util.CommonUtils;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterPageState;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.impl.CloudAdapterOperationsPage;
import oracle.tip.tools.adapters.cloud.l10n.CloudAdapterText;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.MetadataParserException;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectReference;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.ErrorDetail;
import oracle.tip.tools.ide.adapters.cloud.impl.generation.wsdl.SchemaUtil;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.DefaultAdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.util.rest.RESTHelper;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.FileBrowserObject;
import oracle.tip.tools.presentation.uiobjects.sdk.IFileFilterType;
import oracle.tip.tools.presentation.uiobjects.sdk.ILabelObject;
import oracle.tip.tools.presentation.uiobjects.sdk.ILinkObject;
import oracle.tip.tools.presentation.uiobjects.sdk.SelectObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TextAreaObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TextBoxObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

/**
 * The user's choices live in adapterPluginContext under string keys such as QueueType,
 * DatabaseSchema, QueueName, ConsumerType and XSD_STRING, so a page the wizard rebuilds can
 * restore them; the fields of this class hold only the placeholder text and the child-page flag.
 */
public class AQCloudAdapterOperationsPage extends CloudAdapterOperationsPage {

  /**
   * Localized "select one" placeholder, put at index 0 of each select list and compared against
   * selections to tell "nothing chosen" from a real value; populate and the handlers refresh it
   * before use, and validatePage compares against whatever value they last set.
   */
  private String selectOne;
  private String currentChildPageId;

  /**
   * Set when the Browse link opens the payload-fields child page; updateBackEndModel checks it to
   * skip writing the model on that transition, and every getUpdatedEditPages call resets it first.
   */
  private Boolean navigateToChildPage = false;

  /**
   * Runs once per page instance and adds the operation node to the cloud application model before
   * any field is shown; the browser comes from the same plugin context that every other method
   * reads.
   */
  public AQCloudAdapterOperationsPage(AdapterPluginContext pluginContext) {
    super(pluginContext);
    CloudMetadataBrowser browser = CloudAdapterUtils.getMetadataBrowser(adapterPluginContext);
    CloudOperationNode operationNode = null;
    // UIIsInbound must already be in the context. A null value fails the unboxing cast with a
    // NullPointerException. An outbound wizard registers the "Enqueue" operation and an inbound
    // one registers "Dequeue", as the metadata browser's getOperationNode does.
    boolean isInbound = (boolean)adapterPluginContext.getContextObject("UIIsInbound");
    if(!isInbound) {
        operationNode = browser.getOperation("Enqueue");
    } else {
        operationNode = browser.getOperation("Dequeue");
    }

    adapterPluginContext.getCloudApplicationModel().addOperation(operationNode);
  }

  @Override
  public String getHelpId() {
    return "GUID-68A3FFE2-D3F8-45F0-A4F2-F7A9EAFA7942";
  }

  /**
   * The page name, title and welcome text are read from dequeue text keys for both directions, in
   * the wizard's current locale.
   */
  @Override
  public String getPageName() {
    Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
    return AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.name");
  }

  @Override
  public String getPageTitle() {
    Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
    return AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.title");
  }

  @Override
  public String getWelcomeText() {
    Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
    return AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.welcome.text");
  }

  /**
   * Builds the page from an empty list on each call; populate restores every level the context
   * still holds through the handler cascade, so re-entering the wizard shows the earlier choices.
   */
  @Override
  public LinkedList<EditField> getPageEditFields() {
    LinkedList<EditField> fields = new LinkedList<EditField>();
    populate(fields, null);
    return fields;
  }

  /**
   * The fieldName argument is not read; the list is filled from context state alone.
   */
  private void populate(LinkedList<EditField> currentPageFields, String fieldName) {

    Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
    selectOne = AQCloudAdapterText.getString(locale, "generic.option.selectone");
    // QueueType is read from context so a re-entered page preselects the earlier type and re-runs
    // the cascade below.
    String queueType = (String)adapterPluginContext.getContextObject("QueueType");

    boolean isOld = AQCloudAdapterUtils.isOldIntegration(adapterPluginContext);
    AQCloudAdapterUtils.isFeatureSupported(adapterPluginContext ,AQCloudAdapterConstants.RAW_OBJECT_SUPPORTED_VERSION);

    String[] queueTypes = null;
    // The newer queue-type list is offered only when the integration is not old and the feature
    // flag for raw and object queues is on; otherwise the older list is used and the type is
    // pinned to Business Event System, which then drives the cascade even when nothing was chosen.
    Boolean ffsFlag = CommonUtils.isFeatureEnabled ("oic.cloudadapter.adapter.aq.rawobjectqueues");
    if(!isOld && ffsFlag) {
      queueTypes = AQCloudAdapterUtils.getNewSupportedQueuesList(locale);
    }
    else{
      queueTypes = AQCloudAdapterUtils.getOldSupportedQueuesList(locale);
      queueType = "Business Event System";
    }
    // Searchable select with the same strings as values and labels; a stored type is preselected,
    // otherwise the placeholder.
    UIObject schemaObj = UIFactory.createSelectObject(queueTypes, queueTypes,
        null != queueType ? queueType : selectOne, Integer.valueOf(0), Boolean.TRUE, Boolean.TRUE,"Search");

    AQCloudAdapterUtils.createOrUpdateField(currentPageFields, "DEQUEUE_OPERATIONS_PAGE_QUEUE_TYPE",
        AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.queue.type.name"),
        null, false, false, schemaObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

    // An empty or absent type stops the page at the type selector. getQueueTypeFromDisplayType
    // maps the shown label to the queue-type constant whose string form handleQueueTypeChange
    // stores.
    if(null != queueType && !queueType.equals("")) {
      try {
        handleQueueTypeChange(currentPageFields,
            AQCloudAdapterUtils.getQueueTypeFromDisplayType(queueType).toString(), locale);
      } catch (Exception e) {
          e.printStackTrace();
          String eCode = "aq.operations.dequeue.page.get.error";
          String eMsg = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.get.error");
          ErrorDetail err = new ErrorDetail(eMsg + "\n" + e.getMessage(), eCode, e);
          if (e instanceof CloudAdapterException){
              throw new CloudAdapterException(((CloudAdapterException)e).getErrorDetail());
          }
          else {
              throw new CloudAdapterException(err);
          }
      }
    }
  }

  /**
   * Resets everything below the queue-type selector and offers the database schemas found under
   * the Dequeue data object node; a null value or the placeholder (compared ignoring case) changes
   * nothing.
   */
  private void handleQueueTypeChange(LinkedList<EditField> editFields, String newValue, Locale locale) throws Exception{

    selectOne = AQCloudAdapterText.getString(locale, "generic.option.selectone");
    if(newValue == null || newValue.equalsIgnoreCase(selectOne)) {
      return;
    }

    // The type is stored before the schema list is built because handleDBSchemaChange reads
    // QueueType from context and sets it on the schema object before loading its queues.
    adapterPluginContext.setContextObject("QueueType", newValue);
    // Removes every field that depends on the queue type, including the schema select itself, so
    // no control from an earlier type survives; removeField is also called for names not yet on
    // the page, as on a first load.
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_MSG");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_SCHEMA");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_QUEUE");
    AQCloudAdapterUtils.removeField(editFields, "fileSchemaLabel");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT");
    AQCloudAdapterUtils.removeField(editFields, "fileSchemaRequired");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE_LABEL");
    AQCloudAdapterUtils.removeField(editFields, "OPERATIONS_ADT_BUSINESS_PAYLOAD_LABEL_HELP");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_1");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_FIELD_LABEL");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_2");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_PAGE_SCHEMA_SELECTION_LABEL");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_PAGE_XSD_FILENAME");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT");

    // Both directions browse the data object node named Dequeue; if the browser returns no such
    // node the page stops after the type selector.
    CloudMetadataBrowser browser = CloudAdapterUtils.getMetadataBrowser(adapterPluginContext);
    List<CloudDataObjectNode> apis = browser.getDataObjectNodes();
    CloudDataObjectNode apiNode = null;
    for (int i = 0; i < apis.size(); i++) {
      if (apis.get(i).getName().equals("Dequeue")) {
        apiNode = apis.get(i);
        break;
      }
    }

    if (apiNode == null) {
      return;
    }

    // The node's schemas are loaded on first use only; a load failure becomes a
    // CloudAdapterException carrying the generic page-load message.
    if(!apiNode.isComplete()){
        try {
            apiNode.complete();
        } catch (CloudApplicationAdapterException e) {
            e.printStackTrace();
            String eCode = "aq.operations.dequeue.page.get.error";
            String eMsg = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.get.error");
            ErrorDetail err = new ErrorDetail(eMsg + "\n" + e.getMessage(), eCode, e);
            throw new CloudAdapterException(err);
        }
    }

    selectOne = AQCloudAdapterText.getString(locale, "generic.option.selectone");

    // Example: schemas HR and SALES give the list [placeholder, HR, SALES], so descendant i lands
    // at index i+1 and the array is one longer than the list.
    List<CloudDataObjectNode> schemas = apiNode.getDescendants();

    String[] schemaNames = new String[schemas.size()+1];
    schemaNames[0] = selectOne;
    for (int i = 0; i < schemas.size(); i++) {
      schemaNames[i+1] = schemas.get(i).getName();
    }

    // A schema stored in context from an earlier visit is preselected and, below, its queues are
    // loaded again.
    String schemaString = (String)adapterPluginContext.getContextObject("DatabaseSchema");
    UIObject schemaObj = UIFactory.createSelectObject(schemaNames, schemaNames,
                                             null != schemaString ? schemaString : selectOne, Integer.valueOf(0), Boolean.TRUE, Boolean.TRUE,"Search");

    AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_SCHEMA",
        AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.schema.name"),
        null, false, false, schemaObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

    // Any failure while loading the stored schema's queues is wrapped with the page-load message;
    // unlike populate, an inner CloudAdapterException is wrapped too rather than rethrown with its
    // own detail.
    if(null != schemaString && !schemaString.equals("")) {
      try {
        handleDBSchemaChange(editFields, schemaString, locale);
      } catch (Exception e) {
        e.printStackTrace();
        String eCode = "aq.operations.dequeue.page.get.error";
        String eMsg = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.get.error");
        ErrorDetail err = new ErrorDetail(eMsg + "\n" + e.getMessage(), eCode, e);
        throw new CloudAdapterException(err);
      }
    }
  }


  /**
   * Called for each field change with the changed field's name, which must be non-null. Each
   * branch first clears the context keys that depend on the changed field, so the handlers below
   * do not preselect stale values, and then rebuilds the fields under it. The returned state
   * carries the same pages and field list; only the Browse link branch asks the wizard to open a
   * child page.
   */
  @Override
  public CloudAdapterPageState getUpdatedEditPages(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
      LinkedList<EditField> currentPageFields, String fieldName)
      throws CloudAdapterException {
    Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
    // Reset on every event so that only a click on the Browse link leaves it true for the
    // following updateBackEndModel call.
    navigateToChildPage = false;
    CloudAdapterPageState pageState = new CloudAdapterPageState(false, wizardPages, currentPageFields);
    try {

      // Map from field name to its UI object, used to read the value just selected in the changed
      // field.
      Map<String, UIObject> objMap =
        EditField.getObjectMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));

      if (fieldName.equals("DEQUEUE_OPERATIONS_PAGE_QUEUE_TYPE")) {
        String selectedValue = UIFactory.getStringValue(objMap, fieldName);
        // Changing the type invalidates every later choice, including the generated consumer and
        // the correlation; QueueType is cleared here and set again inside handleQueueTypeChange
        // unless the placeholder was chosen.
        adapterPluginContext.setContextObject("QueueType", null);
        adapterPluginContext.setContextObject("DatabaseSchema", null);
        adapterPluginContext.setContextObject("QueueName", null);
        adapterPluginContext.setContextObject("ADTFieldName", null);
        adapterPluginContext.setContextObject("ADT_PAYLOAD_TYPE_VALUE", null);
        adapterPluginContext.setContextObject("ConsumerType", null);
        adapterPluginContext.setContextObject("SCHEMA_SELECTION_VALUE", null);
        adapterPluginContext.setContextObject("XSD_STRING", null);
        adapterPluginContext.setContextObject("XSD_FILE_NAME", null);
        adapterPluginContext.setContextObject("XSD_QNAME", null);
        adapterPluginContext.setContextObject("XSD_QNAMESPACE", null);
        adapterPluginContext.setContextObject("Consumer", null);
        adapterPluginContext.setContextObject("Correlation", null);
        handleQueueTypeChange(currentPageFields,
            AQCloudAdapterUtils.getQueueTypeFromDisplayType(selectedValue).toString(), locale);
      }
      else if (fieldName.equals("UI_DEQUEUE_OPERATIONS_SCHEMA")) {
        // A new schema keeps QueueType but clears the queue and everything that follows from it.
        String selectedValue = UIFactory.getStringValue(objMap, fieldName);
        adapterPluginContext.setContextObject("QueueName", null);
        adapterPluginContext.setContextObject("ADTFieldName", null);
        adapterPluginContext.setContextObject("ADT_PAYLOAD_TYPE_VALUE", null);
        adapterPluginContext.setContextObject("ConsumerType", null);
        adapterPluginContext.setContextObject("SCHEMA_SELECTION_VALUE", null);
        adapterPluginContext.setContextObject("XSD_STRING", null);
        adapterPluginContext.setContextObject("XSD_FILE_NAME", null);
        adapterPluginContext.setContextObject("XSD_QNAME", null);
        adapterPluginContext.setContextObject("XSD_QNAMESPACE", null);
        adapterPluginContext.setContextObject("Consumer", null);
        adapterPluginContext.setContextObject("Correlation", null);
        handleDBSchemaChange(currentPageFields, selectedValue, locale);
      }
      else if (fieldName.equals("UI_DEQUEUE_OPERATIONS_QUEUE")) {
        // A new queue clears consumer, correlation, ADT and XSD state; ConsumerType is left alone
        // because handleQueueChange overwrites it whenever the selected queue reports one.
        String selectedValue = UIFactory.getStringValue(objMap, fieldName);
        adapterPluginContext.setContextObject("Consumer", null);
        adapterPluginContext.setContextObject("Correlation", null);
        adapterPluginContext.setContextObject("ADTFieldName", null);
        adapterPluginContext.setContextObject("ADT_PAYLOAD_TYPE_VALUE", null);
        adapterPluginContext.setContextObject("SCHEMA_SELECTION_VALUE", null);
        adapterPluginContext.setContextObject("XSD_STRING", null);
        adapterPluginContext.setContextObject("XSD_FILE_NAME", null);
        adapterPluginContext.setContextObject("XSD_QNAME", null);
        adapterPluginContext.setContextObject("XSD_QNAMESPACE", null);
        handleQueueChange(currentPageFields, selectedValue, locale);
      }
      else if (fieldName.equals("fileSchemaRequired")) {
        // Toggling between supplying an XSD and not drops any imported schema, so
        // handleSchemaSelectionChange reads a null XSD_STRING and offers an empty file browser.
        String selectedValue = UIFactory.getStringValue(objMap, fieldName);
        adapterPluginContext.setContextObject("XSD_STRING", null);
        adapterPluginContext.setContextObject("XSD_FILE_NAME", null);
        adapterPluginContext.setContextObject("XSD_QNAME", null);
        adapterPluginContext.setContextObject("XSD_QNAMESPACE", null);
        handleSchemaSelectionChange(currentPageFields, selectedValue, locale);

      }
      else if (fieldName.equals("UI_DEQUEUE_OPERATIONS_XSD_IMPORT")) {
        // New file content replaces any earlier import; the keys are cleared so handleXsdImport
        // rereads the file name from the widget and preselects the first element of the new file
        // instead of an old element name.
        String selectedValue = UIFactory.getStringValue(objMap, fieldName);
        adapterPluginContext.setContextObject("XSD_STRING", null);
        adapterPluginContext.setContextObject("XSD_FILE_NAME", null);
        adapterPluginContext.setContextObject("XSD_QNAME", null);
        adapterPluginContext.setContextObject("XSD_QNAMESPACE", null);
        handleXsdImport(currentPageFields, selectedValue, locale);
      }

      else if (fieldName.equals("DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE")) {
        // Records the chosen payload shape at once, unlike the other branches, and clears the
        // field name and schema choice that belonged to the earlier shape.
        String selectedValue = UIFactory.getStringValue(objMap, fieldName);
        adapterPluginContext.setContextObject("ADTFieldName", null);
        adapterPluginContext.setContextObject("SCHEMA_SELECTION_VALUE", null);
        adapterPluginContext.setContextObject("ADT_PAYLOAD_TYPE_VALUE", selectedValue);
        adapterPluginContext.setContextObject("XSD_STRING", null);
        adapterPluginContext.setContextObject("XSD_FILE_NAME", null);
        adapterPluginContext.setContextObject("XSD_QNAME", null);
        adapterPluginContext.setContextObject("XSD_QNAMESPACE", null);
        // Choosing a single field adds the field input row; the schema-file inputs reappear only
        // after the child page returns through refreshFromChild.
        if(selectedValue.equals("ADT_OBJECT_FIELD_YES")){
            populateADTFieldInput(currentPageFields, locale);
        }
        // Choosing the whole object removes the field row and every schema-file input; for this
        // shape transferUIDataToModel sets neither IsOpaque nor RequestElementName.
        if(selectedValue.equals("ADT_OBJECT_WHOLE_YES")){

          AQCloudAdapterUtils.removeField(currentPageFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_1");
          AQCloudAdapterUtils.removeField(currentPageFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_FIELD_LABEL");
          AQCloudAdapterUtils.removeField(currentPageFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_2");
          AQCloudAdapterUtils.removeField(currentPageFields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT");
          AQCloudAdapterUtils.removeField(currentPageFields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK");
          AQCloudAdapterUtils.removeField(currentPageFields, "fileSchemaLabel");
          AQCloudAdapterUtils.removeField(currentPageFields, "fileSchemaRequired");
          AQCloudAdapterUtils.removeField(currentPageFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT");
          AQCloudAdapterUtils.removeField(currentPageFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP");
          AQCloudAdapterUtils.removeField(currentPageFields, "DEQUEUE_OPERATIONS_PAGE_SCHEMA_SELECTION_LABEL");
          AQCloudAdapterUtils.removeField(currentPageFields, "DEQUEUE_OPERATIONS_PAGE_XSD_FILENAME");
          AQCloudAdapterUtils.removeField(currentPageFields, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT");

          adapterPluginContext.setContextObject("SCHEMA_SELECTION_VALUE", null);
        }
      }
      else if (fieldName.equals("UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK")) {
        // Opens the payload-fields child page; the id must match the key declared in
        // getChildrenEditPages.
        navigateToChildPage = true;
        pageState.setChildPageId("DEQUEUE_PAYLOAD_FIELDS_PAGE_ID");
        pageState.setNavigateToChildPage(true);
      }
      else if(fieldName.equals("refreshFromChild")) {
        adapterPluginContext.setContextObject("XSD_STRING", null);
        adapterPluginContext.setContextObject("XSD_FILE_NAME", null);
        adapterPluginContext.setContextObject("XSD_QNAME", null);
        adapterPluginContext.setContextObject("XSD_QNAMESPACE", null);

        navigateToChildPage = false;
        this.populateADTFieldInput(currentPageFields, locale);
        this.populateFileInput(currentPageFields, locale);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      String eCode = "aq.operations.dequeue.page.update.error";
      String eMsg = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.update.error");
      ErrorDetail err = new ErrorDetail(eMsg + "\n" + ex.getMessage(), eCode, ex);
      if (ex instanceof CloudAdapterException){
          throw new CloudAdapterException(((CloudAdapterException)ex).getErrorDetail());
      }
      else {
          throw new CloudAdapterException(err);
      }
    }

    return pageState;
  }

  /**
   * Lists the queues of the chosen schema for the current queue type, or shows a read-only message
   * when it has none. The Dequeue node is dereferenced without a check, so this relies on
   * handleQueueTypeChange having found it.
   */
  private void handleDBSchemaChange(LinkedList<EditField> editFields, String newValue, Locale locale) throws Exception {
    UIObject uiObj = null;
    if(newValue == null || newValue.equalsIgnoreCase(selectOne)) {
      return;
    }

    // Removes the fields below the schema select, leaving the type and schema selects in place.
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_MSG");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_QUEUE");
    AQCloudAdapterUtils.removeField(editFields, "fileSchemaLabel");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT");
    AQCloudAdapterUtils.removeField(editFields, "fileSchemaRequired");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE_LABEL");
    AQCloudAdapterUtils.removeField(editFields, "OPERATIONS_ADT_BUSINESS_PAYLOAD_LABEL_HELP");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_1");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_FIELD_LABEL");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_2");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_PAGE_SCHEMA_SELECTION_LABEL");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_PAGE_XSD_FILENAME");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT");



    CloudMetadataBrowser browser = CloudAdapterUtils.getMetadataBrowser(adapterPluginContext);
    List<CloudDataObjectNode> apis = browser.getDataObjectNodes();
    CloudDataObjectNode apiNode = null;
    for (int i = 0; i < apis.size(); i++) {
      if (apis.get(i).getName().equals("Dequeue")) {
        apiNode = apis.get(i);
        break;
      }
    }

    List<CloudDataObjectNode> sos = apiNode.getDescendants();

    CloudSchemaObject so = null;

    // Schema names match ignoring case; a name not among the node's schemas leaves the page with
    // no queue field.
    for(CloudDataObjectNode obj: sos) {
        if(newValue.equalsIgnoreCase(obj.getName())) {
            so = (CloudSchemaObject)obj;
            break;
        }
    }

    if (so == null) {
        return;
    }

    // The page's queue type is set on the schema object before complete loads its queues.
    String queueType = (String)adapterPluginContext.getContextObject("QueueType");
    if (queueType != null && !queueType.isEmpty()) {
        so.setQueueType(AQCloudAdapterUtils.getQueueType(queueType));
    }

    if(!so.isComplete()){
        so.complete();
    }

    List<CloudDataObjectNode> pos= so.getDescendants();
    // Marking the schema incomplete after reading its queues makes the isComplete check above call
    // complete again next time, so a queue type set later is applied instead of the list loaded
    // now being reused.
    so.setComplete(false);

    // No queues: a read-only text box under UI_DEQUEUE_OPERATIONS_MSG says so, and validatePage
    // treats the presence of that field as an error on the schema.
    if (pos == null|| pos.size() == 0){

       uiObj = UIFactory.createTextBox(AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.noqueues.text"), true);
        AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_MSG",
                AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.queue.name"),
                AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.queue.desc"),
                false, false, uiObj,
                EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

    } else {

        selectOne = AQCloudAdapterText.getString(locale, "generic.option.selectone");

        // Same layout as the schema list: placeholder at index 0, queue i at index i+1.
        String queueNames[] = new String[pos.size()+1];
        queueNames[0] = selectOne;

        for(int i=0; i < pos.size(); i++) {
            CloudQueueObject queueObject = (CloudQueueObject) pos.get(i);
            queueNames[i+1] = queueObject.getName();
        }

        String queueString = (String)adapterPluginContext.getContextObject("QueueName");
        // A queue name stored in context is preselected, otherwise the placeholder.
        UIObject queuesObj = UIFactory.createSelectObject(queueNames, queueNames,
                                                                           null != queueString ? queueString : selectOne, Integer.valueOf(0), Boolean.TRUE);
        AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_QUEUE",
                                                AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.queue.name"),
                                                null, false, false, queuesObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

        // DatabaseSchema is stored only when the schema has queues, and before the cascade,
        // because handleQueueChange reads it to find the schema again.
        adapterPluginContext.setContextObject("DatabaseSchema", newValue);

        if(null != queueString && !queueString.equals("")) {
            try {
                handleQueueChange(editFields, queueString, locale);
            } catch (Exception e) {
                e.printStackTrace();
                String eCode = "aq.operations.dequeue.page.get.error";
                String eMsg = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.get.error");
                ErrorDetail err = new ErrorDetail(eMsg + "\n" + e.getMessage(), eCode, e);
                throw new CloudAdapterException(err);
            }
        }
    }
  }

  /**
   * Applies a queue choice: copies the queue's consumer type and queue type into context, then
   * adds the consumer, correlation, ADT payload and schema-file inputs that fit that queue. The
   * selected schema must already be in DatabaseSchema and the Dequeue node must exist, since both
   * are dereferenced without a check.
   */
  private void handleQueueChange(LinkedList<EditField> editFields, String newValue, Locale locale) throws Exception {

    if(newValue == null || newValue.equalsIgnoreCase(selectOne)) {
      return;
    }

    AQCloudAdapterUtils.removeField(editFields, "fileSchemaLabel");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT");
    AQCloudAdapterUtils.removeField(editFields, "fileSchemaRequired");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE_LABEL");
    AQCloudAdapterUtils.removeField(editFields, "OPERATIONS_ADT_BUSINESS_PAYLOAD_LABEL_HELP");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_1");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_FIELD_LABEL");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_2");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_PAGE_SCHEMA_SELECTION_LABEL");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_PAGE_XSD_FILENAME");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT");





    boolean isInbound = false;

    // Read null-safe here, unlike in the constructor, defaulting to outbound when the key is
    // absent.
    Object obj = adapterPluginContext.getContextObject("UIIsInbound");
    if (obj != null) {
      isInbound = (boolean)obj;
    }

    String schemaName = (String)adapterPluginContext.getContextObject("DatabaseSchema");
    CloudMetadataBrowser browser = CloudAdapterUtils.getMetadataBrowser(adapterPluginContext);
    List<CloudDataObjectNode> apis = browser.getDataObjectNodes();
    CloudDataObjectNode apiNode = null;
    for (int i = 0; i < apis.size(); i++) {
      if (apis.get(i).getName().equals("Dequeue")) {
        apiNode = apis.get(i);
        break;
      }
    }

    List<CloudDataObjectNode> sos = apiNode.getDescendants();
    CloudSchemaObject so = null;
    // Schema names match ignoring case, while the queue name below must match exactly.
    for(CloudDataObjectNode obj1: sos) {
        if(schemaName.equalsIgnoreCase(obj1.getName())) {
            so = (CloudSchemaObject)obj1;
            break;
        }
    }

    List<CloudDataObjectNode> pos= so.getDescendants();
    CloudQueueObject objNode = null;
    for(Iterator<CloudDataObjectNode> ite =  pos.iterator(); ite.hasNext();) {
        CloudQueueObject candidate = (CloudQueueObject)ite.next();
        if (candidate.getName().equals(newValue)) {
            objNode = candidate;
            break;
        }
    }
    // A name that is not among the schema's queues selects none, and no queue's fields are shown.
    if (objNode == null) {
        return;
    }

    if(objNode != null) {

      if(objNode.getConsumerType() != null) {
        adapterPluginContext.setContextObject("ConsumerType", objNode.getConsumerType().toString());
      }

      // The queue's own type replaces the type chosen on the page, so the checks further down see
      // the type the queue reports.
      if(objNode.getQueueType() != null) {
        adapterPluginContext.setContextObject("QueueType", objNode.getQueueType().toString());
      }

      // An object queue is loaded in XSD mode to obtain its schema and element name, then marked
      // incomplete so the payload-fields load further down runs complete again in its own mode.
      if (objNode.getQueueType() != null && objNode.getQueueType().equals(AQCloudAdapterConstants.QueueType.OBJECT) && !objNode.isComplete()) {

        objNode.setSchemaName(schemaName);
        objNode.setOperationType(AQCloudAdapterConstants.QueueOperationType.XSD);
        objNode.complete();
        objNode.setComplete(false);
      }
      // Stored for every queue found, whatever its type.
      adapterPluginContext.setContextObject("ObjectQueueXSD",objNode.getXsd());
      adapterPluginContext.setContextObject("ObjectQueueElement",objNode.getElementName());

    }


    // Both values are read back from context, so a queue that reports neither keeps what earlier
    // steps stored; for inbound, queueType must be non-null because it is dereferenced without a
    // check.
    String consumerType = (String)adapterPluginContext.getContextObject("ConsumerType");
    String queueType = (String)adapterPluginContext.getContextObject("QueueType");

    // A consumer name is asked for only inbound, and only for a Business Event System queue or one
    // with multiple consumers. A name already in context is kept; otherwise a generated unique one
    // is filled in and stored at once, so rebuilding the page does not replace it.
    if (isInbound && (queueType.equals(AQCloudAdapterConstants.QueueType.BES.toString()) ||
                      (consumerType != null && consumerType.equals(AQCloudAdapterConstants.ConsumerType.Multiple.toString())))) {
        String consumer = (String)adapterPluginContext.getContextObject("Consumer");
        if(null == consumer) {
            consumer = AQCloudAdapterUtils.generateUniqueConsumer();
            adapterPluginContext.setContextObject("Consumer", consumer);
        }
        AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT",
                AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.consumer.name"),
                AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.consumer.desc"),
                false, false, UIFactory.createTextBox(consumer, false), EditField.LabelFieldLayout.ONE_ROW_LAYOUT, AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.consumer.help"), -1, null);
    }

    // The correlation input appears only for integrations that are not old; its value comes from
    // context and is written back in updateBackEndModel.
    boolean isOld = AQCloudAdapterUtils.isOldIntegration(adapterPluginContext);

    if (!isOld) {
        String correlation = (String) adapterPluginContext.getContextObject("Correlation");
        AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT",
                AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.correlation.name"),
                AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.correlation.desc"),
                false, false, UIFactory.createTextBox(correlation, false), EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.correlation.help"), -1, null);
    }

    String adtPayloadType = null;
    // Object queues get a choice between the whole object and one of its fields as payload; the
    // first option's label is the formatted text followed by a space and the queue's element name.
    if(queueType != null && queueType.equals(AQCloudAdapterConstants.QueueType.OBJECT.toString())){

        UIObject schemalbl = UIFactory.createLabelObject(null, AQCloudAdapterText.getString(locale, "aq.operations.adt.payload.label"), ILabelObject.Alignment.LEFT);
        AQCloudAdapterUtils.createOrUpdateField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE_LABEL", null,
            null, true, false, schemalbl, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, null);

        AQCloudAdapterUtils.createOrUpdateField(editFields, "OPERATIONS_ADT_BUSINESS_PAYLOAD_LABEL_HELP",
            null, null, false, true, new TextAreaObject(AQCloudAdapterText.getString(locale, "aq.operations.adt.payload.label.help"),
                110, 2, true), EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, EditField.LabelFieldAlignment.LEFT_LEFT);

        adtPayloadType = (String)adapterPluginContext.getContextObject("ADT_PAYLOAD_TYPE_VALUE");
        String[] values = {"ADT_OBJECT_WHOLE_YES", "ADT_OBJECT_FIELD_YES"};
        String[] valuesFormatted = new String[]{
                AQCloudAdapterText.getString(locale, 
                "aq.operations.adt.payload.formatted.value1") + " " +
                objNode.getElementName()
                ,
                AQCloudAdapterText.getString(locale, 
        "aq.operations.adt.payload.formatted.value2")};

        // Two-option select, defaulting to the whole object when no shape is stored.
        SelectObject selectObject = (SelectObject)UIFactory.createSelectObject(values, valuesFormatted, adtPayloadType == null ? "ADT_OBJECT_WHOLE_YES" : adtPayloadType, 2, true);
        AQCloudAdapterUtils.createOrUpdateField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE", null, null,
          true, false, selectObject, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, EditField.LabelFieldAlignment.LEFT_LEFT);


        // The node is loaded again in payload-fields mode and the resulting field tree is stored
        // under adtPayloadFieldsTree; the node is then marked incomplete so the next visit loads
        // again.
        if (!objNode.isComplete()) {
           objNode.setSchemaName(schemaName);
            objNode.setOperationType(AQCloudAdapterConstants.QueueOperationType.PAYLOAD_FIELDS);
            objNode.complete();
        }

        AdtTypeTreeNode adtTypeTreeNode = objNode.getAdtTypeTreeNode();
        adapterPluginContext.setContextObject("adtPayloadFieldsTree",adtTypeTreeNode);

        objNode.setComplete(false);

        // The default is written back so validatePage and transferUIDataToModel see the
        // whole-object shape even when the user never touches the select.
        adapterPluginContext.setContextObject("ADT_PAYLOAD_TYPE_VALUE", adtPayloadType == null ? "ADT_OBJECT_WHOLE_YES" : adtPayloadType);
    }

    // QueueName is stored only after the queue's inputs are built, and only when the queue was
    // found.
    adapterPluginContext.setContextObject("QueueName", newValue);


        // Which inputs follow: an object queue in field mode gets the field row and the file
        // inputs, any other queue type gets the file inputs alone, and an object queue in
        // whole-object mode gets neither.
        if(queueType != null && queueType.equals(AQCloudAdapterConstants.QueueType.OBJECT.toString()) && adtPayloadType != null && adtPayloadType.equals("ADT_OBJECT_FIELD_YES")){
                populateADTFieldInput(editFields, locale);
                populateFileInput(editFields, locale);
        }
        if(queueType != null && !queueType.equals(AQCloudAdapterConstants.QueueType.OBJECT.toString())){
                populateFileInput(editFields, locale);
        }
  }

  /**
   * Rebuilds the payload-field row: separator, label, a text box with the chosen field name next
   * to a Browse link, and a closing separator. The file-schema inputs are removed as well, so when
   * populateFileInput runs afterwards they are appended below this row.
   */
  private void populateADTFieldInput(LinkedList<EditField> editFields, Locale locale){
            AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_1");
            AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_FIELD_LABEL");
            AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_2");
            AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT");
            AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK");

            AQCloudAdapterUtils.removeField(editFields, "fileSchemaLabel");
            AQCloudAdapterUtils.removeField(editFields, "fileSchemaRequired");
            AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT");
            AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP");
            AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_PAGE_SCHEMA_SELECTION_LABEL");
            AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_PAGE_XSD_FILENAME");
            AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT");


            // NONE is the placeholder shown until a field is picked; validatePage rejects it in
            // field mode.
            String fieldName = (String)adapterPluginContext.getContextObject("ADTFieldName");
            if (fieldName == null || fieldName.isEmpty()) {
                fieldName = "NONE";
            }

            //Field separator
            UIObject uiObj = UIFactory.createSeparatorObject();
            AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_1",
                                                    "",
                                                    "", false, false, uiObj,
                                                    EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

            UIObject schemalbl = UIFactory.createLabelObject(null, AQCloudAdapterText.getString(locale, "aq.operations.adt.payload.field.label"), ILabelObject.Alignment.LEFT);
                        AQCloudAdapterUtils.createOrUpdateField(editFields, "DEQUEUE_OPERATIONS_ADT_PAYLOAD_FIELD_LABEL", null, null,
                            true, false, schemalbl, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, null);

            // The same row id goes to the text box and the link through this class's
            // createOrUpdateField overload, grouping them; clicks on the link arrive in
            // getUpdatedEditPages under UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK.
            int rowIdentifier = 99;
            ILinkObject linkObj= UIFactory.createLinkObject(AQCloudAdapterText.getString(locale, "aq.operations.browse"), null, ILinkObject.LinkPosition.LEFT);
            TextBoxObject textBox = new TextBoxObject(fieldName, 20, true, null);

            createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT", null, null, false, false, textBox, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, rowIdentifier);
            createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK", null, null, false, false, linkObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, rowIdentifier);

            //Field separator
            AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP_2", "",
                    "", false, false, UIFactory.createSeparatorObject(),
                    EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

  }

  /**
   * Adds the schema-file section: a yes/no select for supplying an XSD and, below it, an XSD file
   * browser preloaded with any XSD_STRING content. It then restores dependent state: stored
   * content with Yes is parsed again, a stored element name without content is offered alone, and
   * a stored No removes the file controls again.
   */
  private void populateFileInput(LinkedList<EditField> editFields, Locale locale){

    UIObject uiObj = null;

    String schemaSelectionValue = (String)adapterPluginContext.getContextObject("SCHEMA_SELECTION_VALUE");
    String fileContent = (String)adapterPluginContext.getContextObject("XSD_STRING");

    UIObject schemalbl = UIFactory.createLabelObject(null, CloudAdapterText.getString(locale, "welcome.prage.schema.selection.text"), ILabelObject.Alignment.LEFT);
    AQCloudAdapterUtils.createOrUpdateField(editFields, "fileSchemaLabel", null,
    null, true, false, schemalbl, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.fileimport.help"), -1, null);


        // The values are fixed keys compared throughout the class; the labels come from the shared
        // cloud adapter text, with Yes preselected when nothing is stored.
        String[] values = new String[]{"fileSchemaRequiredYes","fileSchemaRequiredNo"};
        String[] valuesFormatted = new String[] {CloudAdapterText.getString(locale, "welcome.prage.schema.required.yes"),CloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext), "welcome.prage.schema.required.no")};
        SelectObject selectObject = (SelectObject)UIFactory.createSelectObject(values, valuesFormatted, null != schemaSelectionValue ? schemaSelectionValue : "fileSchemaRequiredYes" ,2, true);
        AQCloudAdapterUtils.createOrUpdateField(editFields, "fileSchemaRequired", null, null,
          true, false, selectObject, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, EditField.LabelFieldAlignment.LEFT_LEFT);

    //Field separator
    uiObj = UIFactory.createSeparatorObject();
    AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP", "",
                                            "", false, false, uiObj,
                                            EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);


      //XSD IMPORT
      uiObj = UIFactory.createLabelObject(null, AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.schema.selection.name"), ILabelObject.Alignment.LEFT);
                  AQCloudAdapterUtils.createOrUpdateField(editFields, "DEQUEUE_OPERATIONS_PAGE_SCHEMA_SELECTION_LABEL", null, null,
                      true, false, uiObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, null);


    // The browser gets the stored XSD as bytes and as text, or nulls on a first visit; the label
    // switches to the import-another text once content exists.
    FileBrowserObject object =
        (FileBrowserObject)UIFactory.createFileBrowser(fileContent != null ? fileContent.getBytes() : null , fileContent, 70, true, 100, 8, true,
            false, IFileFilterType.FileType.XSD);
        String fileUploadLabel = null;
    if(null != fileContent) {
        fileUploadLabel = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.xsd.import.another.name");
    }else{

        fileUploadLabel = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.xsd.import.name");
    }
    AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT",
                                            fileUploadLabel, null,
                                            false, false, object, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

    // A first visit stores the Yes default, so transferUIDataToModel finds SCHEMA_SELECTION_VALUE
    // set. The checks below use the value read before this write, so on a first visit none of them
    // runs.
    adapterPluginContext.setContextObject("SCHEMA_SELECTION_VALUE", null != schemaSelectionValue ? schemaSelectionValue : "fileSchemaRequiredYes");
    // Stored XSD text with Yes: the text is parsed again to rebuild the element select.
    if(null != fileContent && !fileContent.equals("") && schemaSelectionValue != null && schemaSelectionValue.equals("fileSchemaRequiredYes")) {
        try {
            handleXsdImport(editFields, fileContent, locale);
        } catch (Exception e) {
            e.printStackTrace();
            String eCode = "aq.operations.dequeue.page.get.error";
            String eMsg = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.get.error");
            ErrorDetail err = new ErrorDetail(eMsg + "\n" + e.getMessage(), eCode, e);
            throw new CloudAdapterException(err);
        }
    }else if(schemaSelectionValue != null && schemaSelectionValue.equals("fileSchemaRequiredYes")){
        String requestElementname = (String)adapterPluginContext.getContextObject("XSD_QNAME");
        if (requestElementname != null && !requestElementname.isEmpty()) {

            AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT");
            AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_PAGE_XSD_FILENAME");

            String[] qNames = {requestElementname};
            String qName = (String) adapterPluginContext.getContextObject("XSD_QNAME");
            uiObj = UIFactory.createSelectObject(qNames, qNames, null != qName ? qName : qNames[0], 0, Boolean.TRUE);
            AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT",
                                                    AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.xsd.ns.name"), null, false, false, uiObj,
                                                    EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

        }

    }

    // Stored No: the file controls added above are removed again by handleSchemaSelectionChange.
    if(schemaSelectionValue != null && schemaSelectionValue.equals("fileSchemaRequiredNo")) {
        try {
            handleSchemaSelectionChange(editFields, schemaSelectionValue, locale);
        } catch (Exception e) {
            e.printStackTrace();
            String eCode = "aq.operations.dequeue.page.get.error";
            String eMsg = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.get.error");
            ErrorDetail err = new ErrorDetail(eMsg + "\n" + e.getMessage(), eCode, e);
            throw new CloudAdapterException(err);
        }
    }

  }

  /**
   * Rebuilds the controls that depend on the yes/no choice: it removes the XSD import, its label,
   * separator, element select and file name, re-adds the separator, label and file browser only
   * for Yes, and records the choice. Example: switching from Yes to No leaves no file controls,
   * and transferUIDataToModel then sets IsOpaque to true for a non-object queue.
   */
  private void handleSchemaSelectionChange(LinkedList<EditField> editFields, String selectionValue, Locale locale) throws Exception {

    UIObject uiObj = null;
    if(selectionValue == null || selectionValue.equals("")) {
      return;
    }

    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_PAGE_SCHEMA_SELECTION_LABEL");
    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_PAGE_XSD_FILENAME");
    this.selectOne = AQCloudAdapterText.getString(locale,"generic.option.selectone");
    String fileContent = (String)adapterPluginContext.getContextObject("XSD_STRING");
    if(selectionValue.equals("fileSchemaRequiredYes"))
    {
      //Field separator
      uiObj = UIFactory.createSeparatorObject();
      AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT_SEP", "",
              "", false, false, uiObj,
              EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null,EditField.LabelFieldAlignment.LEFT_LEFT);


        //XSD IMPORT
        uiObj = UIFactory.createLabelObject(null, AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.schema.selection.name"), ILabelObject.Alignment.LEFT);
                    AQCloudAdapterUtils.createOrUpdateField(editFields, "DEQUEUE_OPERATIONS_PAGE_SCHEMA_SELECTION_LABEL", null, null,
                        true, false, uiObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, null);

      FileBrowserObject object =
          (FileBrowserObject)UIFactory.createFileBrowser(fileContent != null ? fileContent.getBytes() : null , fileContent , 70, true, 100, 8, true,
              false, IFileFilterType.FileType.XSD);
          String fileUploadLabel = null;
      if(null != fileContent) {
          fileUploadLabel = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.xsd.import.another.name");
      }else{

          fileUploadLabel = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.xsd.import.name");
      }
      AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT",
                                              fileUploadLabel, null,
                                              false, false, object, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

    }

    adapterPluginContext.setContextObject("SCHEMA_SELECTION_VALUE" , selectionValue);
  }

  /**
   * Parses the uploaded XSD and offers the element names it defines as the request element. The
   * file browser on the page is read before being replaced, because it holds the uploaded file's
   * name. The parsed references go into context under cloudDataObjectReferenceRequest, where
   * updateBackEndModel looks up the chosen element's namespace.
   */
  private void handleXsdImport(LinkedList<EditField> editFields, String xsdValue, Locale locale) throws Exception {
    UIObject uiObj = null;
    if(xsdValue == null || xsdValue.equals("")) {
      return;
    }

    AQCloudAdapterUtils.removeField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT");
    AQCloudAdapterUtils.removeField(editFields, "DEQUEUE_OPERATIONS_PAGE_XSD_FILENAME");
    this.selectOne = AQCloudAdapterText.getString(locale,"generic.option.selectone");

    Map<String, UIObject> map =
      EditField.getObjectMap(editFields.toArray(new EditField[editFields.size()]));
    FileBrowserObject fileBrowserObject = (FileBrowserObject)map.get("UI_DEQUEUE_OPERATIONS_XSD_IMPORT");

    String xsdFileName =
      (String)adapterPluginContext.getContextObject("XSD_FILE_NAME");
    // A file name already in context wins over the widget's, so restoring from context keeps the
    // earlier name.
    if (xsdFileName == null){
      xsdFileName = fileBrowserObject.getFileName();
    }
    String fileUploadLabel = null;

    FileBrowserObject object =
      (FileBrowserObject)UIFactory.createFileBrowser(xsdValue != null ? xsdValue.getBytes() : null , xsdValue, 70, true, 100, 8, true,
                                                     false, IFileFilterType.FileType.XSD);
    // xsdValue was checked non-null above, so the import-another label is chosen here.
    if(null != xsdValue) {
        fileUploadLabel = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.xsd.import.another.name");
    }else{

        fileUploadLabel = AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.xsd.import.name");
    }

    AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT",
                                            fileUploadLabel, null,
                                            false, false, object, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

    // The schema collection is cleared, and a surrogate namespace suffix for the /request path is
    // stored, before the XSD is parsed.
    adapterPluginContext.setContextObject("schemaCollection", null);
    Map<String, CloudDataObjectReference> referenceObjMap = null;
    Set<String> elementNamesSet = null;
        try {
            adapterPluginContext.setContextObject("surrogateNamespaceSuffix",
                                                  SchemaUtil.getSurrogateNamespaceSuffix(adapterPluginContext,
                                                                                         "/request"));
            // parseSchema returns a map keyed by element name; its values are stored under
            // cloudDataObjectReferences and its keys become the select options. A parser failure
            // is rethrown as CloudAdapterException.
            referenceObjMap = RESTHelper.parseSchema(xsdValue.getBytes(), adapterPluginContext);
            adapterPluginContext.setContextObject("cloudDataObjectReferences", referenceObjMap.values());
            elementNamesSet = referenceObjMap.keySet();
        } catch (MetadataParserException e) {
            throw new CloudAdapterException(e);
        }

    adapterPluginContext.setContextObject("cloudDataObjectReferenceRequest",referenceObjMap);
    String[] qNames = elementNamesSet.toArray(new String[elementNamesSet.size()]);
    // An element name chosen earlier is preselected, otherwise the first name in the key set's
    // iteration order.
    String qName = (String)adapterPluginContext.getContextObject("XSD_QNAME");
    uiObj =
        UIFactory.createSelectObject(qNames, qNames, null != qName ? qName : qNames[0], 0, Boolean.TRUE);
    AQCloudAdapterUtils.createOrUpdateField(editFields, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT",
                                            AQCloudAdapterText.getString(locale, "aq.operations.dequeue.page.xsd.ns.name"),
                                            null, false, false, uiObj,
                                            EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

    // The text is stored only after a successful parse, so XSD_STRING holds content that parsed;
    // the file name is updated only when the widget reports a non-empty one.
    adapterPluginContext.setContextObject("XSD_STRING" , xsdValue);
        if(null != fileBrowserObject && null != fileBrowserObject.getFileName() && !fileBrowserObject.getFileName().equals("")) {
    adapterPluginContext.setContextObject("XSD_FILE_NAME", fileBrowserObject.getFileName());
        }
  }


  /**
   * Checks the fields in the order the page builds them and stops at the first failure, returning
   * a map with one error under this page's id; an empty map means the page is valid. Each error
   * text is the generic invalid-entry message or a more specific one, followed by the field's
   * label.
   */
  @Override
  public LinkedHashMap<String, UIError[]> validatePage(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
      LinkedList<EditField> currentPageFields) {
    Map<String, EditField> fieldsMap =
      EditField.getFieldMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));
      Map<String, UIObject> fields =
        EditField.getObjectMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));
        Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);


    LinkedHashMap<String, UIError[]> errors = new LinkedHashMap<String, UIError[]>();
      EditField field = null;
      String invalidEntryText = AQCloudAdapterText.getString(locale, "aq.operations.generic.validation.error");

      // A schema must be selected: a missing value, an empty one or the placeholder fails.
      String schema = UIFactory.getStringValue(fields, "UI_DEQUEUE_OPERATIONS_SCHEMA");
      if (null != schema && !schema.equals("") && !schema.equals(selectOne)) {

      } else {
          field = fieldsMap.get("UI_DEQUEUE_OPERATIONS_SCHEMA");
          UIError error = new UIError(null, invalidEntryText + " " + field.getLabel());
          errors.put(getPageId(), new UIError[] {error });
          return errors;
      }

      // The no-queues message field exists only when the chosen schema had no queues, so its
      // presence is reported against the schema select.
      String errorMsg = UIFactory.getStringValue(fields, "UI_DEQUEUE_OPERATIONS_MSG");
      if(errorMsg != null) {
          field = fieldsMap.get("UI_DEQUEUE_OPERATIONS_SCHEMA");
          UIError error = new UIError(null, invalidEntryText + " " + field.getLabel());
          errors.put(getPageId(), new UIError[] {error });
          return errors;
      }

      // A queue must be selected by the same rule as the schema.
      String queue = UIFactory.getStringValue(fields, "UI_DEQUEUE_OPERATIONS_QUEUE");
      if (null != queue && !queue.equals("") && !queue.equals(selectOne)) {

      } else {
          field = fieldsMap.get("UI_DEQUEUE_OPERATIONS_QUEUE");
          UIError error = new UIError(null, invalidEntryText + " " + field.getLabel());
          errors.put(getPageId(), new UIError[] {error });
          return errors;
      }

    //Inbound has consumer field
      Boolean isInbound = false;
      Object obj = adapterPluginContext.getContextObject("UIIsInbound");
      if (obj != null) {
        isInbound = (Boolean)obj;
      }
      String consumerType = (String) adapterPluginContext.getContextObject("ConsumerType");
      String queueType = (String) adapterPluginContext.getContextObject("QueueType");

      // Consumer rules, checked in order for inbound Business Event System or multiple-consumer
      // queues: present, at most 30 characters, only letters, digits and underscore, and not
      // starting with a digit or underscore. Examples: orders_1 passes, orders-1 fails the
      // character check, and 1orders or _orders fail the first-character check.
      if (isInbound && (queueType!=null&&queueType.equals(AQCloudAdapterConstants.QueueType.BES.toString())||
                        consumerType!=null&&consumerType.equals(AQCloudAdapterConstants.ConsumerType.Multiple.toString()))) {
        String consumer = UIFactory.getStringValue(fields, "UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT");

          if(null ==  consumer || consumer.equals("")) {
              field = fieldsMap.get("UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT");
              UIError error = new UIError(null, invalidEntryText + " " + field.getLabel());
              errors.put(getPageId(), new UIError[] {error });

              return errors;
          }else if(consumer.length() > 30){
              field = fieldsMap.get("UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT");
              UIError error = new UIError(null, AQCloudAdapterText.getString(locale, "aq.operations.consumer.validation.error") + " " + field.getLabel());
              errors.put(getPageId(), new UIError[] {error });
              return errors;
          }
          // The class matches anything other than letters, digits and underscore; CASE_INSENSITIVE
          // makes a-z cover upper case as well, so find() succeeds on the first other character.
          Pattern p = Pattern.compile("[^a-z0-9_]", Pattern.CASE_INSENSITIVE);
          Matcher m = p.matcher(consumer);
          if(m.find()){
              field = fieldsMap.get("UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT");
              UIError error = new UIError(null, AQCloudAdapterText.getString(locale, "aq.operations.consumer.validation.specialchar.error") + " " + field.getLabel());
              errors.put(getPageId(), new UIError[] {error });
              return errors;
          }
          // Runs after the emptiness check, so charAt(0) always has a character to read.
          if(Character.isDigit(consumer.charAt(0)) || Character.toString(consumer.charAt(0)).equals("_")){
              field = fieldsMap.get("UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT");
              UIError error = new UIError(null, AQCloudAdapterText.getString(locale, "aq.operations.consumer.validation.startchar.error") + " " + field.getLabel());
              errors.put(getPageId(), new UIError[] {error });
              return errors;
          }

      }

      //Correlation length check
      String correlation = UIFactory.getStringValue(fields, "UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT");

      // Correlation is optional; when given it must be 30 characters or fewer, so a 31-character
      // value fails.
      if (correlation != null && !correlation.isEmpty()) {
        if (correlation.length() > 30) {
          field = fieldsMap.get("UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT");
          UIError error = new UIError(null, invalidEntryText + " " + field.getLabel());
          errors.put(getPageId(), new UIError[] {error });
          return errors;
        }
      }
      // In field mode the text box must hold a real field name rather than the NONE placeholder
      // that populateADTFieldInput shows.
      String adtPayloadType = (String)adapterPluginContext.getContextObject("ADT_PAYLOAD_TYPE_VALUE");
      if(queueType != null && queueType.equals(AQCloudAdapterConstants.QueueType.OBJECT.toString())
      && adtPayloadType != null && adtPayloadType.equals("ADT_OBJECT_FIELD_YES")){
            String payloadField = UIFactory.getStringValue(fields, "UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT");

        if(payloadField.equals("NONE")){

              field = fieldsMap.get("UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT");
                UIError error = new UIError(null, invalidEntryText + " " + field.getLabel());
                errors.put(getPageId(), new UIError[] {error });
                return errors;
        }
      }

      // With Yes, either a file or a chosen element must be present, and then an element must be
      // chosen; the XSD error is reported when both are missing, the element error when only the
      // element is. An element select alone passes, as when populateFileInput offers a stored
      // element name without file content.
      String schemaSelection = UIFactory.getStringValue(fields, "fileSchemaRequired");
      if(schemaSelection != null && schemaSelection.equals("fileSchemaRequiredYes")) {
          Object editMode = adapterPluginContext.getContextObject("UIReEntrantMode");
          boolean reentered = false;
          if (editMode != null && Boolean.valueOf(editMode.toString())) {
              reentered = true;
          }

        String xsd = UIFactory.getStringValue(fields, "UI_DEQUEUE_OPERATIONS_XSD_IMPORT");
        String schemaNs = UIFactory.getStringValue(fields, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT");

          if((null == xsd || xsd.equals("")) && (null == schemaNs || schemaNs.equals("") || schemaNs.equals(selectOne))) {
                  field = fieldsMap.get("UI_DEQUEUE_OPERATIONS_XSD_IMPORT");
                  UIError error = new UIError(null, invalidEntryText + " " + field.getLabel());
                  errors.put(getPageId(), new UIError[] {error});
                  return errors;
          }
          else
          if(null == schemaNs || schemaNs.equals("") || schemaNs.equals(selectOne)) {
              field = fieldsMap.get("UI_DEQUEUE_OPERATIONS_XSD_NSSELECT");
              UIError error = new UIError(null, invalidEntryText + " " + field.getLabel());
              errors.put(getPageId(), new UIError[] {error });
              return errors;
          }
      }

      return errors;
  }

  /**
   * Writes the page's choices into the model when the wizard leaves the page. It returns at once
   * when the Browse link is opening the child page, so nothing is generated from that transition.
   * Otherwise it stores the correlation, the request element and its namespace, and the consumer,
   * then builds the adapter properties.
   */
  public CloudAdapterPageState updateBackEndModel(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
      LinkedList<EditField> currentPageFields) {

    Properties props = new Properties();
    CloudAdapterPageState state = new CloudAdapterPageState(false, wizardPages, currentPageFields);

    if(navigateToChildPage) {
      return state;
    }

    Map<String, UIObject> map = EditField.getObjectMap(currentPageFields.toArray(new EditField[currentPageFields.size()]));

    String schemaNs = UIFactory.getStringValue(map, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT");

    String correlation = UIFactory.getStringValue(map, "UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT");
    if (correlation != null && !correlation.isEmpty()) {
      adapterPluginContext.setContextObject("Correlation", correlation);
    } else {
        // remove the context object if its empty
      adapterPluginContext.setContextObject("Correlation", null);
    }

    // The chosen element name keys into the references stored by handleXsdImport to find its
    // namespace URI, so the name must come from the last parsed XSD.
    if(schemaNs != null && !schemaNs.isEmpty()) {
        adapterPluginContext.setContextObject("XSD_QNAME",schemaNs);

        Map<String,CloudDataObjectReference> referenceObjMap = (Map<String,CloudDataObjectReference>)adapterPluginContext.getContextObject("cloudDataObjectReferenceRequest");

        CloudDataObjectReference obj = referenceObjMap.get(schemaNs);
        adapterPluginContext.setContextObject("XSD_QNAMESPACE",obj.getQualifiedName().getNamespaceURI());
    }

    // The consumer is copied from the text box first because transferUIDataToModel reads it from
    // context.
    updateConsumer(map);

    transferUIDataToModel(props, map);

    return state;
  }

  /**
   * Turns the context state into adapter Properties and passes them, with the UI map, to
   * setOperationMappingsForGenerator for the operation node, then copies request parameters onto
   * that node. Properties rejects null values, so QueueName, DatabaseSchema and, when an XSD is
   * used, XSD_QNAME must already be set; QueueType is dereferenced directly and must be set too.
   */
  private void transferUIDataToModel(Properties props, Map<String, UIObject> map){
    adapterPluginContext.getReferenceBindingName();

    CloudMetadataBrowser browser = CloudAdapterUtils.getMetadataBrowser(adapterPluginContext);
    TransformationModelBuilder modelBuilder = (TransformationModelBuilder)adapterPluginContext.getContextObject("_ui_ModelBuilder");


    String databaseSchema = (String)adapterPluginContext.getContextObject("DatabaseSchema");
    String queueName = (String)adapterPluginContext.getContextObject("QueueName");
    String consumerType = (String)adapterPluginContext.getContextObject("ConsumerType");
    String queueType = (String)adapterPluginContext.getContextObject("QueueType");

    // Business Event System queues take the payload from EVENT_DATA with no payload header; an
    // object queue in field mode takes it from the chosen field in the same way.
    if(queueType.equals(AQCloudAdapterConstants.QueueType.BES.toString())){
        props.setProperty("ObjectFieldName", "EVENT_DATA");
        props.setProperty("PayloadHeaderRequired", "false");
    }

    if(queueType.equals(AQCloudAdapterConstants.QueueType.OBJECT.toString())){
        String adtFieldName = (String)adapterPluginContext.getContextObject("ADTFieldName");
        if(adtFieldName != null && !adtFieldName.isEmpty()) {
                props.setProperty("ObjectFieldName", adtFieldName);
                props.setProperty("PayloadHeaderRequired", "false");
        }
    }

    props.setProperty("QueueName", queueName);
    props.setProperty("DatabaseSchema", databaseSchema);

    Boolean isInbound = false;
    Object obj = adapterPluginContext.getContextObject("UIIsInbound");
    if (obj != null) {
    isInbound = (Boolean)obj;
    }

    // Inbound only: the consumer when one is set, and UseLocalWorkManager, which defaults to the
    // string true when absent or empty.
    if(isInbound) {
        String consumer = (String)adapterPluginContext.getContextObject("Consumer");

        if(null != consumer && !consumer.equals("")) {
            props.setProperty("Consumer", consumer);
        }
        String useLocalWorkManager = (String)adapterPluginContext.getContextObject("UseLocalWorkManager");
        if(null == useLocalWorkManager || "".equals(useLocalWorkManager)) {
            useLocalWorkManager = "true";
        }
        props.setProperty("UseLocalWorkManager", useLocalWorkManager);

    }

    AQCloudAdapterConnection connection = (AQCloudAdapterConnection)adapterPluginContext.getContextObject("CA_UI_connection");

    Boolean reditOldSchema = Boolean.FALSE;
    Boolean reditOldOpaque = Boolean.FALSE;

    // REDIT_OLD_SCHEMA and REDIT_OLD_OPAQUE count only when they equal Boolean.TRUE; either one
    // set skips the wrapper, queue-type, consumer-type, thread and opacity properties below.
    if (adapterPluginContext.getContextObject("REDIT_OLD_SCHEMA") != null &&
        adapterPluginContext.getContextObject("REDIT_OLD_SCHEMA").equals(Boolean.TRUE)) {
      reditOldSchema = Boolean.valueOf(true);
    }
    if (adapterPluginContext.getContextObject("REDIT_OLD_OPAQUE") != null &&
               adapterPluginContext.getContextObject("REDIT_OLD_OPAQUE").equals(Boolean.TRUE)) {
             reditOldOpaque = Boolean.valueOf(true);
           }

    // Otherwise WrapperRootElement is true and the queue type is written; inbound edits also get
    // the consumer type when known and five receiver threads.
    if(!reditOldOpaque && !reditOldSchema){
        props.setProperty("WrapperRootElement", "true");
        props.setProperty("QueueType", queueType);
        if(isInbound) {
            if(consumerType != null){
                props.setProperty("ConsumerType", consumerType);
            }
        }
        if(isInbound) {
            props.setProperty("ReceiverThreads", "5");
        }
    }

    // Non-object queues: with Yes the payload is not opaque and RequestElementName is the chosen
    // element; with No the payload is opaque. SCHEMA_SELECTION_VALUE must be set here, as
    // populateFileInput ensures.
    if(!reditOldOpaque && !reditOldSchema && queueType != null && !queueType.equals(AQCloudAdapterConstants.QueueType.OBJECT.toString())){
        if (((String)adapterPluginContext.getContextObject("SCHEMA_SELECTION_VALUE")).equals("fileSchemaRequiredYes")) {
                props.setProperty("IsOpaque", "false");
                props.setProperty("RequestElementName", (String)adapterPluginContext.getContextObject("XSD_QNAME"));
        } else {
            props.setProperty("IsOpaque", "true");
        }
    }

    String adtPayloadType = (String)adapterPluginContext.getContextObject("ADT_PAYLOAD_TYPE_VALUE");

    // Object queues in field mode follow the same rule; in whole-object mode neither property is
    // set.
    if(!reditOldOpaque && !reditOldSchema && queueType != null && queueType.equals(AQCloudAdapterConstants.QueueType.OBJECT.toString()) && adtPayloadType != null && adtPayloadType.equals("ADT_OBJECT_FIELD_YES")){
         if (((String)adapterPluginContext.getContextObject("SCHEMA_SELECTION_VALUE")).equals("fileSchemaRequiredYes"))
         {
      props.setProperty("IsOpaque", "false");
      props.setProperty("RequestElementName", (String)adapterPluginContext.getContextObject("XSD_QNAME"));
         } else {
            props.setProperty("IsOpaque", "true");
        }
    }


    // Correlation is written only when non-empty, matching what updateBackEndModel stored.
    String correlation = (String)adapterPluginContext.getContextObject("Correlation");
    if (correlation != null && !correlation.isEmpty()) {
        props.setProperty("Correlation", correlation);
    }

    ((DefaultAdapterPluginContext) adapterPluginContext).getContextObjectsMap().remove("generateInboundCredentials");
    // The operation node comes from the AQ metadata browser; the same node receives the generated
    // mappings and then, in a second call, its request parameters.
    CloudOperationNode operationNode = ((AQCloudAdapterMetadataBrowser)browser).getOperationNode();
    AQCloudAdapterUtils.setOperationMappingsForGenerator(modelBuilder, connection,
    adapterPluginContext, map, props,null, operationNode);

    ((AQCloudAdapterMetadataBrowser)browser).setRequestParametersOnOperationNode(operationNode);
  }

  /**
   * Copies the consumer text box into context, so the value the user left in the field replaces
   * any generated one.
   */
  private void updateConsumer(Map<String, UIObject> map){
    String consumer = UIFactory.getStringValue(map, "UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT");
    adapterPluginContext.setContextObject("Consumer", consumer);
  }



  /**
   * Declares the single child page, keyed by the id getUpdatedEditPages sets when the Browse link
   * is clicked; the new page instance is built on this page's plugin context.
   */
  @Override
  public LinkedHashMap<String, ICloudAdapterPage> getChildrenEditPages() {
    LinkedHashMap<String, ICloudAdapterPage> childPagesMap = new LinkedHashMap<String, ICloudAdapterPage>();
    childPagesMap.put("DEQUEUE_PAYLOAD_FIELDS_PAGE_ID", new AQCloudAdapterPayloadFieldPage(adapterPluginContext));
    return childPagesMap;
  }

  /**
   * Variant of AQCloudAdapterUtils.createOrUpdateField that takes a row identifier. An existing
   * field with the same name is replaced at the same index, keeping its place on the page; a new
   * one is appended at the end. Example: with fields [A, B, C], updating B yields [A, B', C],
   * while adding D yields [A, B, C, D].
   */
  private void createOrUpdateField(LinkedList<EditField> editFields, String fieldName, String fieldLabel, String desc,
          boolean required, boolean disabled, UIObject uiObj, EditField.LabelFieldLayout labelFieldLayout, String helpText,
          int rowIdentifier) {

      EditField editField = null;


      Map<String, EditField> fieldsMap =  EditField.getFieldMap(editFields.toArray(new EditField[editFields.size()]));

      if(fieldsMap != null) {
          editField = fieldsMap.get(fieldName);
      }

      if(editField != null) {
          int index = editFields.indexOf(editField);
          editFields.remove(index);
          editFields.add(index,
              UIFactory.createEditField(fieldName, fieldLabel, desc, required, disabled, uiObj, labelFieldLayout, helpText, rowIdentifier));
      } else {
         editFields.add(UIFactory.createEditField(fieldName, fieldLabel, desc, required, disabled, uiObj, labelFieldLayout, helpText, rowIdentifier));
      }

  }
}
