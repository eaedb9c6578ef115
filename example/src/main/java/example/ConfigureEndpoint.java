/*
 * Walks one inbound endpoint through the wizard from start to finish and prints each step. With
 * the RAW/OBJECT queue flag set, it starts a queue database from example-data.sql, registers an
 * agent and builds a filter that reaches that database through the agent. It then fills the
 * welcome page, the operations page and the payload-field child page, shows the summary and writes
 * the artifacts. The static wizard field is shared by the set and validateAndLeave helpers, so it
 * must be opened before either runs. A page is left only when it validates, so a failed validation
 * keeps later steps on the same page.
 */
package example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;

import standin.Agents;
import standin.QueueDatabase;
import standin.WizardDriver;

/**
 * The platform's part for one endpoint, on the stand-ins: it starts the queue database with the
 * example's data, registers a connectivity agent with the AQ plug-in deployed, configures a new
 * inbound endpoint on an object queue whose payload is one field of the object, and generates the
 * endpoint's artifacts into target/artifacts.
 */
public final class ConfigureEndpoint {
    /**
     * Assigned once in main before any helper runs; both helpers read it, so calling them earlier
     * would throw NullPointerException.
     */
    private static WizardDriver wizard;

    private ConfigureEndpoint() {
    }

    /**
     * Prints the page description after each change, so the output shows the page as it stands
     * once the field is set.
     */
    private static void set(String field, String value) {
        System.out.println("\n> " + field + " = " + value);
        wizard.set(field, value);
        System.out.println(wizard.describe());
    }

    /**
     * Leaves the page only when validation returns no errors; otherwise it prints them and stays,
     * so the next step acts on the same page.
     */
    private static void validateAndLeave() {
        Map<String, UIError[]> errors = wizard.validate();
        // deepToString is needed because each map value is a UIError array; plain toString would
        // print only array identities.
        System.out.println("\n> validate: " + (errors.isEmpty() ? "valid" : Arrays.deepToString(errors.values().toArray())));
        if (errors.isEmpty()) {
            wizard.leave();
        }
    }

    public static void main(String[] args) throws Exception {
        // The platform's feature flag that offers RAW and OBJECT queues besides business events.
        System.setProperty("oic.cloudadapter.adapter.aq.rawobjectqueues", "true");
        // The database is started with port 0 and its real port is read back through getPort;
        // try-with-resources closes it after generation or when any step throws.
        try (QueueDatabase database = QueueDatabase.start(0, "SHOPDB",
                                                          ConfigureEndpoint.class.getResource("/example-data.sql"))) {
            // 18.3.1.0.0 is the version ConnectionTest treats as supported for new integrations;
            // an agent at 17.4.5.0.0 fails the welcome page.
            Agents.register("example-agent", "18.3.1.0.0", "aq");
            CloudAdapterFilter filter = new CloudAdapterFilter();
            filter.setInbound(true);
            filter.setUserName("designer");
            filter.getConnectionProperties().setProperty("Host", "localhost");
            filter.getConnectionProperties().setProperty("Port", String.valueOf(database.getPort()));
            filter.getConnectionProperties().setProperty("SID", "SHOPDB");
            filter.getConnectionProperties().setProperty("UserName", "SHOP");
            filter.getConnectionProperties().setProperty("Password", "shoppass");
            // Must match the agent name registered above, so connections go through that agent.
            filter.getConnectionProperties().setProperty("agent", "example-agent");
            wizard = WizardDriver.open("aq", filter, Locale.ENGLISH);

            System.out.println(wizard.show("welcome").isEmpty() ? "" : wizard.describe());
            set("welcomePageName", "OrderEvents");
            set("welcomePageDescription", "Takes the notes of new orders off the SHOP queue");
            validateAndLeave();

            wizard.show("operations");
            System.out.println("\n" + wizard.describe());
            set("DEQUEUE_OPERATIONS_PAGE_QUEUE_TYPE", "OBJECT");
            set("UI_DEQUEUE_OPERATIONS_SCHEMA", "SHOP");
            set("UI_DEQUEUE_OPERATIONS_QUEUE", "ORDERS_Q");
            set("DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE", "ADT_OBJECT_FIELD_YES");
            // With a field payload but no field chosen yet, validation reports an error, as
            // WizardTest expects, so this prints it and stays on the operations page.
            validateAndLeave();
            System.out.println("\n> follow UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK");
            // Following the link opens the payload-fields child page, whose tree lists the object
            // type's fields.
            wizard.update("UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK");
            System.out.println(wizard.describe());
            System.out.println("\n> PAYLOAD_FIELD_TREE: select NOTES");
            // A leaf such as NOTES validates; leaving then returns to the operations page with the
            // field filled in, which is why it is printed again.
            wizard.field("PAYLOAD_FIELD_TREE").setValue("NOTES");
            validateAndLeave();
            System.out.println("\n" + wizard.describe());
            set("fileSchemaRequired", "fileSchemaRequiredNo");
            validateAndLeave();

            wizard.show("summary");
            System.out.println("\n" + wizard.describe());

            // Relative to the working directory; the listing is sorted because Files.list gives no
            // order.
            Path folder = Path.of("target", "artifacts");
            wizard.generate(folder);
            try (Stream<Path> files = Files.list(folder).sorted()) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    System.out.println("\n== " + file + "\n" + Files.readString(file));
                }
            }
        }
    }
}
