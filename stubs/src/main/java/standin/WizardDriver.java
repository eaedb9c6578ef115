// Part of the stand-in platform: it drives a plug-in's wizard as the platform's UI does. It shows a
// page's fields, sets a field's value and tells the page, follows the page to a child page and
// back (refreshing the parent with "refreshFromChild"), validates and leaves pages, runs
// generation into a folder, and reopens the wizard on the endpoint it configured.
package standin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterArtifact;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterArtifacts;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterPageState;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterUIBinding;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapter;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.FileBrowserObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

public class WizardDriver {
    private final ICloudAdapterUIBinding binding;
    private final LinkedHashMap<String, ICloudAdapterPage> pages;
    private ICloudAdapterPage page;
    private LinkedList<EditField> fields;
    private ICloudAdapterPage parent;
    private LinkedList<EditField> parentFields;
    private CloudAdapterArtifacts artifacts = new CloudAdapterArtifacts();

    private WizardDriver(ICloudAdapterUIBinding binding) {
        this.binding = binding;
        this.pages = binding.getEditPages(null);
    }

    /**
     * Opens the wizard of the plug-in registered under pluginId for the endpoint the filter
     * describes.
     */
    public static WizardDriver open(String pluginId, CloudAdapterFilter filter, Locale locale) throws Exception {
        return new WizardDriver(Plugins.uiProvider(pluginId).getCloudAdapterUIBinding(filter, locale));
    }

    public AdapterPluginContext context() {
        return binding.getAdapterConfiguration();
    }

    public LinkedHashMap<String, ICloudAdapterPage> pages() {
        return pages;
    }

    public ICloudAdapterPage page() {
        return page;
    }

    /**
     * Shows the wizard page with this id and returns its fields.
     */
    public LinkedList<EditField> show(String pageId) {
        page = pages.get(pageId);
        fields = page.getPageEditFields();
        parent = null;
        return fields;
    }

    public LinkedList<EditField> fields() {
        return fields;
    }

    public UIObject field(String name) {
        return EditField.getObjectMap(fields.toArray(new EditField[0])).get(name);
    }

    /**
     * Sets the user's value of a field and lets the page react to it.
     */
    public CloudAdapterPageState set(String fieldName, String value) {
        field(fieldName).setValue(value);
        return update(fieldName);
    }

    /**
     * Uploads a file into a file field and lets the page react to it.
     */
    public CloudAdapterPageState upload(String fieldName, String fileName, String content) {
        FileBrowserObject file = (FileBrowserObject) field(fieldName);
        file.setFileName(fileName);
        file.setValue(content);
        return update(fieldName);
    }

    /**
     * Lets the page react to an event on a field (a changed value or a clicked link); a page that
     * asks for a child page opens it.
     */
    public CloudAdapterPageState update(String fieldName) {
        CloudAdapterPageState state = page.getUpdatedEditPages(pages, fields, fieldName);
        if (state.isNavigateToChildPage()) {
            parent = page;
            parentFields = fields;
            page = page.getChildrenEditPages().get(state.getChildPageId());
            fields = page.getPageEditFields();
        }
        return state;
    }

    public Map<String, UIError[]> validate() {
        return page.validatePage(pages, fields);
    }

    /**
     * Leaves the page, which writes its values into the model; leaving a child page that asks for
     * it returns to its parent and refreshes it.
     */
    public CloudAdapterPageState leave() {
        CloudAdapterPageState state = page.updateBackEndModel(pages, fields);
        if (parent != null && state.isRefreshParentPage()) {
            page = parent;
            fields = parentFields;
            parent = null;
            page.getUpdatedEditPages(pages, fields, "refreshFromChild");
        }
        return state;
    }

    /**
     * Generates the runtime artifacts into the folder and keeps them for the endpoint: a WSDL as
     * "WSDL" ("REQUEST_WSDL"), any other file as "MISC" ("REQUEST_MISC").
     */
    public void generate(Path folder) throws Exception {
        binding.preProcessGenerateMetadataArtifacts();
        Files.createDirectories(folder);
        artifacts = new CloudAdapterArtifacts();
        CloudApplicationAdapter adapter = (CloudApplicationAdapter) context().getContextObject("applicationAdapter");
        adapter.getRuntimeMetadataGenerator().generate((name, content) -> {
            boolean wsdl = name.endsWith(".wsdl");
            artifacts.addArtifact(wsdl ? "WSDL" : "MISC",
                                  new CloudAdapterArtifact(wsdl ? "REQUEST_WSDL" : "REQUEST_MISC", name, content));
            return Files.write(folder.resolve(name), content).toUri();
        });
    }

    /**
     * Opens a new wizard on the endpoint this one configured, as the platform does when a user
     * edits it: its binding name, direction, connection and user, a copy of its operation
     * mappings, the artifacts generated so far and the data object references in its model.
     */
    public WizardDriver reopen() throws Exception {
        AdapterPluginContext context = context();
        CloudAdapterFilter first = (CloudAdapterFilter) context.getContextObject("UICloudAdapterFilter");
        CloudAdapterFilter filter = new CloudAdapterFilter();
        filter.setReferenceBindingName(context.getReferenceBindingName());
        filter.setInbound(first.isInbound());
        filter.setConnectionProperties(((CloudConnection) context.getContextObject("CA_UI_connection")).getConnectionProperties());
        filter.setUserName(first.getUserName());
        filter.setCloudAdapterArtifacts(artifacts);
        TransformationModelBuilder builder = (TransformationModelBuilder) context.getContextObject("_ui_ModelBuilder");
        for (OperationMapping mapping : builder.build().getOperationMappings()) {
            OperationMapping copy = new OperationMapping(mapping.getTargetOperation());
            copy.getOperationProperties().putAll(mapping.getOperationProperties());
            filter.getOperationMappings().add(copy);
        }
        filter.getDataObjectReferences().addAll(context.getCloudApplicationModel().getDataObjectReferences());
        return open(context.getPluginID(), filter, (Locale) context.getContextObject("UILocale"));
    }

    /**
     * The page's title and its fields, one a line.
     */
    public String describe() {
        StringBuilder text = new StringBuilder("== ").append(page.getPageTitle()).append(" [").append(page.getPageId())
                                                     .append("]");
        for (EditField field : fields) {
            text.append("\n  ").append(field);
        }
        return text.toString();
    }
}
