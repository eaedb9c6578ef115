package oracle.cloud.adapter.aq.wizard.l10n;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Holds the keys of the AQ adapter's localized strings. Lookups use the string values, not the
 * constant names, so each value must match a key in the bundle named by AQ_CLOUD_ADAPTER_BUNDLE. A
 * locale file that lacks a key falls back to its parent bundle, ending at the base file. Several
 * values do not mirror their constant names, so when editing the bundle, search by value.
 */
public class AQCloudAdapterText {

	/** Holds AQ Adapter String Bundle name */
	public static final String AQ_CLOUD_ADAPTER_BUNDLE =
			"oracle.cloud.adapter.aq.wizard.l10n.AQCloudAdapterBundle";

	/** Holds AQ Adapter type */
	public static final String ADAPTER_TYPE = "aq.adapter.type";

	/** Holds value of the Wizard title */
	public static final String WIZARD_TITLE_TEXT = "aq.wizard.title.text";

	/** Holds value of the Welcome page title */
	public static final String WELCOME_PAGE_TITLE_TEXT = "aq.welcome.page.title.text";

	/** Holds value of the Welcome page welcome text */
	public static final String WELCOME_PAGE_WELCOME_TEXT = "aq.welcome.page.welcome.text";

	/** Holds default page name for the Dequeue operation page */
	public static final String OPERATIONS_DEQUEUE_PAGE_NAME = "aq.operations.dequeue.page.name";
        /**Holds default page name for ADT field page
         * */
        public static final String OPERATIONS_ADT_FIELD_PAGE_NAME=
            "aq.operations.adt.field.page.name";

	/** Holds default page title for the Dequeue operation page */
	public static final String OPERATIONS_DEQUEUE_PAGE_TITLE = "aq.operations.dequeue.page.title";

	/** Holds default page Welcome Text for the Dequeue operation page */
	
    public static final String OPERATIONS_DEQUEUE_PAGE_WELCOME_TEXT =
		"aq.operations.dequeue.page.welcome.text";
        /**
         * Title and welcome-text keys of the ADT field page. They follow the same name, title and
         * welcome-text set that the dequeue page uses.
         */
        public static final String OPERATIONS_ADT_FIELD_PAGE_TITLE=
        "aq.operations.adt.field.page.title";
        public static final String OPERATIONS_ADT_FIELD_PAGE_WELCOME_TEXT=
        "aq.operations.adt.field.page.welcome.text";

	/** Holds title for Schema selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_SCHEMA_NAME =
		"aq.operations.dequeue.page.schema.name";

	/* description details for Schema selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_SCHEMA_DESC =
		"aq.operations.dequeue.page.schema.desc";

	/* Help details for Schema selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_SCHEMA_HELP =
		"aq.operations.dequeue.page.schema.help";

	/* Title for Queue name selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_QUEUE_NAME =
		"aq.operations.dequeue.page.queue.name";

	/* Description details for Queue name selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_QUEUE_DESC =
		"aq.operations.dequeue.page.queue.desc";
        /**
         * The value contains "page.fileimport" although the constant name has no PAGE. The value
         * is what must stay in step with the bundle key.
         */
        public static final String OPERATIONS_DEQUEUE_FILEIMPORT_HELP =
            "aq.operations.dequeue.page.fileimport.help";
    
	/* Help text for Queue name selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_QUEUE_HELP =
		"aq.operations.dequeue.page.queue.help";

       

	/* Text on queue page when no queue available in selected sschema */
	public static final String OPERATIONS_DEQUEUE_PAGE_NO_QUEUES_TEXT =
		"aq.operations.dequeue.page.noqueues.text";

	/* Name of Xsd browse page */
	public static final String OPERATIONS_DEQUEUE_PAGE_XSD_IMPORT_NAME =
		"aq.operations.dequeue.page.xsd.import.name";
        
        public static final String OPERATIONS_DEQUEUE_PAGE_XSD_IMPORT_ANOTHER_NAME =
                "aq.operations.dequeue.page.xsd.import.another.name";
        
        // errors on get and update page
        public static final String OPERATIONS_DEQUEUE_PAGE_ERROR_GETPAGE=
        "aq.operations.dequeue.page.get.error";
        /**
         * Paired with OPERATIONS_DEQUEUE_PAGE_ERROR_GETPAGE above: one key is for errors while
         * getting the page and one for errors while updating it.
         */
        public static final String OPERATIONS_DEQUEUE_PAGE_ERROR_UPDATEPAGE=
        "aq.operations.dequeue.page.update.error";

	/*  Description for Xsd browse page */
	public static final String OPERATIONS_DEQUEUE_PAGE_XSD_IMPORT_DESC =
		"aq.operations.dequeue.page.xsd.import.desc";

	/* Help text for Xsd browse page */
	public static final String OPERATIONS_DEQUEUE_PAGE_XSD_IMPORT_HELP =
		"aq.operations.dequeue.page.xsd.import.help";

	/* Name of Namespace selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_XSD_NS_NAME =
		"aq.operations.dequeue.page.xsd.ns.name";

	/* Description for Namespace selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_XSD_NS_DESC =
		"aq.operations.dequeue.page.xsd.ns.desc";

	/* Name of Xsd location page */
	public static final String OPERATIONS_DEQUEUE_PAGE_XSD_FILENAME_NAME =
		"aq.operations.dequeue.page.xsd.filename.name";

	/* Description for Xsd location page */
	public static final String OPERATIONS_DEQUEUE_PAGE_XSD_FILENAME_DESC =
		"aq.operations.dequeue.page.xsd.filename.desc";

	/* Help text for Xsd location page */
	public static final String OPERATIONS_DEQUEUE_PAGE_XSD_FILENAME_HELP =
		"aq.operations.dequeue.page.xsd.filename.help";

	/* Name of Queue Type selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_QUEUE_TYPE_NAME =
		"aq.operations.dequeue.page.queue.type.name";

	/* Description for Queue Type location page */
	public static final String OPERATIONS_DEQUEUE_PAGE_QUEUE_TYPE_DESC =
		"aq.operations.dequeue.page.queue.type.desc";

	/* Help text for Description for Queue Type selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_QUEUE_TYPE_HELP =
		"aq.operations.dequeue.page.queue.type.help";

	/* Help text for Namespace selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_XSD_NS_HELP =
		"aq.operations.dequeue.page.xsd.ns.help";

	/* Name for the Consumer selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_CONSUMER_NAME =
		"aq.operations.dequeue.page.consumer.name";

	/* Description for the Consumer selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_CONSUMER_DESC =
		"aq.operations.dequeue.page.consumer.desc";

	/* Help text for the Consumer selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_CONSUMER_HELP =
		"aq.operations.dequeue.page.consumer.help";

	/* Name for the Correlation selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_CORRELATION_NAME =
		"aq.operations.dequeue.page.correlation.name";

	/* Description for the Correlation selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_CORRELATION_DESC =
		"aq.operations.dequeue.page.correlation.desc";

	/* Help Text for the Correlation selection page */
	public static final String OPERATIONS_DEQUEUE_PAGE_CORRELATION_HELP =
		"aq.operations.dequeue.page.correlation.help";
        
        public static final String OPERATIONS_DEQUEUE_PAGE_SCHEMA_SELECTION_NAME= 
                "aq.operations.dequeue.page.schema.selection.name";
        public static final String OPERATIONS_DEQUEUE_PAGE_SCHEMA_SELECTION_DESC=
                "aq.operations.dequeue.page.schema.selection.desc";

        /* Generic Validation Error text for New Operation Page */
        public static final String OPERATIONS_GENERIC_VALIDATION_ERROR =
            "aq.operations.generic.validation.error";

        /* Generic Validation Error text for Consumer Name in New Operation Page */
        public static final String OPERATIONS_CONSUMER_VALIDATION_ERROR =
            "aq.operations.consumer.validation.error";
        
        /**
         * The value spells "specialchar" in full while the constant abbreviates it, and lookups go
         * by the value.
         */
        public static final String OPERATIONS_CONSUMER_VALIDATION_SPLCHAR_ERROR =
            "aq.operations.consumer.validation.specialchar.error";
        
        public static final String OPERATIONS_CONSUMER_VALIDATION_STARTCHAR_ERROR =
            "aq.operations.consumer.validation.startchar.error";
        public static final String OPERATIONS_ADT_FIELD_NULL_ERROR=
            "aq.operations.adt.field.validation.null.error";
        public static final String OPERATIONS_ADT_FIELD_WITH_CHILDREN_ERROR=
                    "aq.operations.adt.field.validation.children.error";
        /**
         * This is the message the welcome page shows when a new integration runs on a platform
         * without the required feature support.
         */
        public static final String FEATURE_NOT_SUPPORTED=
                    "aq.welcome.featurenotsupported";
        
        /**
         * getString returns the bundle text unformatted, so filling in arguments for these two
         * keys is left to the caller.
         */
        public static final String OPERATIONS_ADT_BUSINESS_PAYLOAD_FORMATTED_1=  
                    "aq.operations.adt.payload.formatted.value1";
        public static final String OPERATIONS_ADT_BUSINESS_PAYLOAD_FORMATTED_2=  
                "aq.operations.adt.payload.formatted.value2";
        
        public static final String OPERATIONS_ADT_BUSINESS_PAYLOAD_LABEL=  
            "aq.operations.adt.payload.label";
            
        public static final String OPERATIONS_ADT_BUSINESS_PAYLOAD_LABEL_HELP=  
            "aq.operations.adt.payload.label.help";
            
        public static final String OPERATIONS_ADT_BUSINESS_PAYLOAD_FIELD_LABEL=  
            "aq.operations.adt.payload.field.label";
            
        public static final String OPERATIONS_BROWSE=  
        "aq.operations.browse";
            
            public static final String OPERATIONS_ADT_OBJECT_TREE_STRUCTURE= 
            "aq.operations.adt.object.tree.structure";
            
        /* Text on summary page for the  schema name details */
        public static final String SUMMARY_DEQUEUE_PAGE_SCHEMA_NAME =
            "aq.summary.dequeue.page.schema.name";

        /* Text on summary page for the  Queue name details */
        public static final String SUMMARY_DEQUEUE_PAGE_QUEUE_NAME =
            "aq.summary.dequeue.page.queue.name";

        /* Text on summary page for the consumer name details */
        public static final String SUMMARY_DEQUEUE_PAGE_CONSUMER_NAME =
            "aq.summary.dequeue.page.consumer.name";


        /* Text on summary page for message consumer */
        public static final String SUMMARY_DEQUEUE_PAGE_CONSUMER_HELP =
            "aq.summary.dequeue.page.consumer.help";

        /* Text on summary page for message consumer details */
        public static final String SUMMARY_DEQUEUE_PAGE_CONSUMER_DESC =
            "aq.summary.dequeue.page.consumer.desc";


        /* Text on summary page for element name details */
        public static final String SUMMARY_DEQUEUE_PAGE_ELEMENT_NAME =
            "aq.summary.dequeue.page.element.name";

        /* Text on summary page for file details details */
        public static final String SUMMARY_DEQUEUE_PAGE_SELECTED_SCHEMA_FILE_NAME =
            "aq.summary.dequeue.page.xsd.filename";

        /* Text on summary page for selected description details  */
        public static final String SUMMARY_DEQUEUE_PAGE_SELECTED_DESCRIPTION =
            "aq.summary.dequeue.page.description";

        /* Text on summary page for Done button details details   */
        public static final String SUMMARY_DEQUEUE_PAGE_BUTTON_DONE_NAME =
            "aq.summary.dequeue.page.xsd.button.done";

        /* Text on summary page for Queue Type details */
        public static final String SUMMARY_DEQUEUE_PAGE_QUEUE_TYPE_NAME =
            "aq.summary.dequeue.page.queuetype.name";

        /* Text on summary page for Correlation details  */
        public static final String SUMMARY_DEQUEUE_PAGE_CORRELATION_NAME =
            "aq.summary.dequeue.page.correlation.name";

/* Text on summary page for ADT schema object details */
public static final String SUMMARY_DEQUEUE_PAGE_ADT_WHOLE_NAME =
                                    "aq.summary.dequeue.page.adt.whole.name";

/* Text on summary page for ADT Payload Field details */
public static final String SUMMARY_DEQUEUE_PAGE_ADT_PAYLOAD_FIELD_NAME =
        "aq.summary.dequeue.page.adt.payloadfield.name";

        /* Holds value of the Next Steps label for summary page */
        public static final String SUMMARY_NEXTSTEPS_LABEL =
            "aq.summary.nextsteps.label";
        
        /* Holds value of the Next Steps label description for summary page */
        public static final String SUMMARY_NEXTSTEPS_DESC = 
            "aq.summary.nextsteps.desc";
        
        /* Holds value of the Configure Connection Header for summary page */
        public static final String SUMMARY_NEXTSTEPS_BOX_HEADING =
            "aq.summary.nextsteps.box.heading";

        /* Holds value of the Configure Connection Description for summary page */
        public static final String SUMMARY_NEXTSTEPS_BOX_DESC =
            "aq.summary.nextsteps.head.desc";

        /* Holds value of Condigure Connection Contents (line 1) for summary page */
        public static final String SUMMARY_NEXTSTEPS_CONCT_LINE1 =
            "aq.summary.nextsteps.cont.line1";

        /* Holds value of Condigure Connection Contents (line 2) for summary page */
        public static final String SUMMARY_NEXTSTEPS_CONCT_LINE2 =
            "aq.summary.nextsteps.cont.line2";

        /* Holds value of Condigure Connection Contents (line 3) for summary page */
        public static final String SUMMARY_NEXTSTEPS_CONCT_LINE3 =
            "aq.summary.nextsteps.cont.line3";

        /**
         * Continues the LINE1 to LINE3 pattern. Each line of the next-steps box is its own key, so
         * adding a line needs both a new constant and a new bundle entry.
         */
        public static final String SUMMARY_NEXTSTEPS_CONCT_LINE4 =
            "aq.summary.nextsteps.cont.line4";

        public static final String SUMMARY_NEXTSTEPS_CONCT_LINE5 =
            "aq.summary.nextsteps.cont.line5";

        /* Holds value of the Summary page title */
        public static final String SUMMARY_PAGE_TITLE_TEXT =
            "aq.summary.page.title.text";

        /* Holds value of the Summary page welcome text */
        public static final String SUMMARY_PAGE_WELCOME_TEXT =
            "aq.summary.page.welcome.text";

        /* Holds value for the default select one option */
        public static final String GENERIC_OPTION_SELECTONE =
            "generic.option.selectone";

        /* Connection Test Invalid parameter */
        public static final String CONNECTION_TEST_INVALID_PARAM =
            "aq.connection.test.ivalidparam";

        /* Connection Test SE Agent Not available */
        public static final String CONNECTION_TEST_AGENT_NOT_AVAILABLE =
            "aq.connection.test.agent.down";


	/**
	 * Method is used to return a handle to the bundle used (to display text)
	 * based on the Locale passed
	 * @param locale locale of the bundle
	 * @return the adapter resource bundle
	 */
	public static ResourceBundle getBundle(Locale locale) {
		// Resolution tries the more specific forms of the given locale first, for example de_CH
		// and then de, before the base bundle. A null locale throws NullPointerException.
		return ResourceBundle.getBundle(AQ_CLOUD_ADAPTER_BUNDLE, locale);
	}

	/**
	 * Method is used to return a text string from the bundle used based on the
	 * name (key) of the resource that is passed
	 * @param locale locale of the bundle
	 * @param name key of the resource
	 * @return the localized text, or the key if no bundle is available
	 */
	public static String getString(Locale locale, String name) {
		if (getBundle(locale) == null) {
			return name;
		}
		// If the key is missing from the resolved bundle chain, this throws
		// MissingResourceException instead of returning the key.
		return getBundle(locale).getString(name);
	}
}
