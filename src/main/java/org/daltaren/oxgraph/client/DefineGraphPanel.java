/*
 * Builds the panel where the user edits a list of XDI statements and converts it to and from JSON
 * through the remote oxGraph service. A grid bound to m_store shows one statement per row, and the
 * toolbar adds, removes, clears or replaces rows. The toolbar's Apply sends the rows to the
 * service, writes the returned JSON into m_jsonArea and fires a GraphDrawEvent on the shared bus.
 * The JSON panel's Apply goes the other way: it parses the text area into statements that replace
 * the rows and trigger a draw. A non-empty SetXdiStatementListEvent on the bus also replaces the
 * rows.
 */
package org.daltaren.oxgraph.client;

import com.extjs.gxt.ui.client.data.BeanModel;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.extjs.gxt.ui.client.widget.Dialog;
import com.extjs.gxt.ui.client.widget.Label;
import com.extjs.gxt.ui.client.widget.MessageBox;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.form.TextArea;
import com.extjs.gxt.ui.client.widget.form.TextField;
import com.extjs.gxt.ui.client.widget.grid.CellEditor;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnData;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.EditorGrid;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.grid.GridCellRenderer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.extjs.gxt.ui.client.widget.layout.RowData;
import com.extjs.gxt.ui.client.widget.layout.RowLayout;
import com.extjs.gxt.ui.client.widget.toolbar.SeparatorToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Arrays;
import java.util.List;

import org.daltaren.oxgraph.shared.CommonUtils;
import org.daltaren.oxgraph.shared.XDIStatement;

public class DefineGraphPanel extends ContentPanel {

    /**
     * Supplies the localized headings and button labels, and the event bus used both to receive
     * replacement lists and to send draw events.
     */
    private final Container m_container;

    /**
     * The grid reads its rows only from this store. Every toolbar action, the bus handler and both
     * Apply buttons read or rewrite it, and draw events are built from its models.
     */
    private final ListStore<BeanModel> m_store = new ListStore<BeanModel>();
    private final Grid<BeanModel> m_xdiGrid;
    private final TextArea m_jsonArea;

    public DefineGraphPanel(Container p_container) {
        m_container = p_container;
        setHeadingHtml(m_container.getGraphConstants().heading_defineGraph());
        setLayoutOnChange(true);
        setLayout(new RowLayout());

        // The grid and text area must exist before fillPanel runs, because the sub-panel builders
        // add these fields directly.
        m_xdiGrid = createXdiGrid();
        m_jsonArea = new TextArea();
        m_jsonArea.setPreventScrollbars(false);
        fillPanel();
        // Fills the store through TestData after both panels are built.
        TestData.fillStore(m_store);

        m_container.getBus().addHandler(SetXdiStatementListEvent.TYPE, new SetXdiStatementListEvent.Handler() {
            @Override
            public void update(SetXdiStatementListEvent p_event) {
                // Null or empty lists are ignored, so an empty event never wipes the current rows.
                if (p_event != null && p_event.getList() != null && !p_event.getList().isEmpty()) {
                    setItems(p_event.getList());
                }
            }
        });
    }

    private void fillPanel() {
        // RowData(1, 0.6) gives the statement panel the full width and 60% of the height; the JSON
        // panel below takes the remaining 40%.
        add(createXdiStatementPanel(), new RowData(1, 0.6, new Margins(4)));
        add(createJsonPanel(), new RowData(1, 0.4, new Margins(4)));
    }

    private ContentPanel createXdiStatementPanel() {
        ContentPanel result = new ContentPanel();
        result.setLayoutOnChange(true);
        result.setHeadingHtml(m_container.getGraphConstants().heading_xdiStatements());
        result.setLayout(new RowLayout());
        result.add(createXdiToolbar());
        result.add(m_xdiGrid, new RowData(1, 1));

        return result;
    }

    private Grid<BeanModel> createXdiGrid() {
        final TextField<String> textField = new TextField<String>();
        textField.setAllowBlank(false);

        // The property name "statement" must match the auto-expand column id set on the grid
        // below.
        final ColumnConfig columnConfig = new ColumnConfig("statement", "statement", 120);
        columnConfig.setEditor(new CellEditor(textField) {
            @Override
            public void completeEdit() {
                // Only values that XDIStatement.isValid accepts are written to the row. Anything
                // else shows an alert and cancels the edit, leaving the old value in place.
                if (XDIStatement.isValid(textField.getValue())) {
                    super.completeEdit();
                } else {
                    MessageBox.alert("Alert", "XDI Statement is invalid.", null);
                    super.cancelEdit();
                }
            }
        });

        columnConfig.setRenderer(new GridCellRenderer() {
            @Override
            public Object render(ModelData model, String property, ColumnData config, int rowIndex, int colIndex, ListStore store, Grid grid) {
                // Reads the row from the store by index rather than using the passed model, and
                // shows the wrapped XDIStatement's text as a Label. Rows not backed by an
                // XDIStatement render nothing.
                ModelData at = store.getAt(rowIndex);
                if ((at instanceof BeanModel) && (((BeanModel) at).getBean() instanceof XDIStatement)) {
                    XDIStatement s = (XDIStatement) ((BeanModel) at).getBean();
                    return new Label(s.getStatement());
                }

                return null;
            }
        });

        // The grid has a single editable statement column, and its headers are hidden.
        final EditorGrid<BeanModel> grid = new EditorGrid<BeanModel>(m_store, new ColumnModel(Arrays.asList(columnConfig)));
        grid.setHideHeaders(true);
        grid.setAutoExpandColumn("statement");
        // Editing starts on a double click, so a single click only selects rows for Remove.
        grid.setClicksToEdit(EditorGrid.ClicksToEdit.TWO);
        return grid;
    }

    private ToolBar createXdiToolbar() {
        final Button addButton = new Button(m_container.getGraphConstants().button_add(), new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                addItem();
            }
        });
        final Button removeButton = new Button(m_container.getGraphConstants().button_remove(), new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                removeItem();
            }
        });
        final Button clearButton = new Button(m_container.getGraphConstants().button_clear(), new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                clearItems();
            }
        });
        // Each press builds a new dialog and text area, so the user can paste many statements at
        // once.
        final Button setButton = new Button(m_container.getGraphConstants().button_set(), new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                final TextArea textArea = new TextArea();

                Dialog dialog = new Dialog();
                dialog.setHeadingHtml(m_container.getGraphConstants().heading_dialog_setXdiStatements());
                dialog.setButtons("okcancel");
                dialog.setLayout(new FitLayout());
                dialog.setLayoutOnChange(true);
                dialog.setHideOnButtonClick(true);
                dialog.setSize(600, 500);
                dialog.add(textArea, new RowData(1, 1, new Margins(3)));
                dialog.show();

                // One XDI statement per line of the entered text
                dialog.getButtonById("ok").addSelectionListener(new SelectionListener<ButtonEvent>() {
                    @Override
                    public void componentSelected(ButtonEvent ce) {
                        String value = textArea.getValue();
                        // Blank or whitespace-only text leaves the store untouched. Otherwise the
                        // text is split at each newline and the pieces go to
                        // CommonUtils.convertTo; a non-empty result replaces all current rows.
                        if ((value != null) && (value.trim().length() > 0)) {
                            String[] split = value.split("\n");
                            if ((split != null) && (split.length > 0)) {
                                List<XDIStatement> list = CommonUtils.convertTo(Arrays.asList(split));
                                if (!list.isEmpty()) {
                                    setItems(list);
                                }
                            }
                        }
                    }
                });
            }
        });
        final Button applyButton = new Button(m_container.getGraphConstants().button_apply(), new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                apply();
            }
        });

        ToolBar toolBar = new ToolBar();
        toolBar.setEnableOverflow(false);

        toolBar.add(addButton);
        toolBar.add(removeButton);
        toolBar.add(clearButton);
        toolBar.add(setButton);
        toolBar.add(new SeparatorToolItem());
        toolBar.add(applyButton);
        toolBar.add(new SeparatorToolItem());

        return toolBar;
    }

    private void apply() {

        // Converts the store's models back into XDIStatement objects. An empty result skips the
        // server call.
        List<XDIStatement> list = Utils.convert(m_store.getModels());
        if (!list.isEmpty()) {
            oxGraph.getService().getJSONValue(list, new AsyncCallback<String>() {
                @Override
                public void onFailure(Throwable caught) {
                    caught.printStackTrace();
                    MessageBox.alert("Alert", "Unable to construct graph from specified xdi statements.\n", null);
                }

                @Override
                public void onSuccess(String result) {
                    // On success the returned JSON replaces the text area content, and
                    // commitChanges commits any pending record edits in the store.
                    m_jsonArea.setValue(result);
                    m_store.commitChanges();
                }
            });
        }

        // The draw event fires right after the request is sent, without waiting for the reply. It
        // is built from the store as it stands and also fires when the store is empty.
        sendDrawEvent();
    }

    private void applyJson() {
        // Sends the raw text area value to the service for parsing. Only a non-empty list replaces
        // the rows and triggers a draw, so a reply with no statements changes nothing.
        oxGraph.getService().getList(m_jsonArea.getValue(), new AsyncCallback<List<XDIStatement>>() {
            @Override
            public void onFailure(Throwable caught) {
                caught.printStackTrace();
                MessageBox.alert("Wrong json", "Enable to parse json value.", null);
            }

            @Override
            public void onSuccess(List<XDIStatement> result) {
                if ((result != null) && !result.isEmpty()) {
                    setItems(result);
                    sendDrawEvent();
                }
            }
        });
    }

    private void clearItems() {
        m_store.removeAll();
    }

    private void removeItem() {
        // Removes every selected row; with nothing selected, the store is unchanged.
        List<BeanModel> items = m_xdiGrid.getSelectionModel().getSelectedItems();
        if (items != null && !items.isEmpty()) {
            for (BeanModel item : items) {
                m_store.remove(item);
            }
        }
    }

    private void addItem() {
        // New rows start with a placeholder statement, which the user then edits with a double
        // click.
        m_store.add(Utils.XDI_STATEMENT_FACTORY.createModel(new XDIStatement("subject/object/predicate")));
    }

    private void setItems(List<XDIStatement> p_list) {
        // Clearing first means the store holds exactly the given list afterwards; the factory
        // wraps each statement as a BeanModel for the grid.
        m_store.removeAll();
        m_store.add(Utils.XDI_STATEMENT_FACTORY.createModel(p_list));
    }

    private void sendDrawEvent() {
        // Takes a snapshot of the current rows and puts it in a GraphDrawEvent on the shared bus,
        // for whatever handler draws the graph.
        m_container.getBus().fireEvent(new GraphDrawEvent(Utils.convert(m_store.getModels())));
    }

    private ContentPanel createJsonPanel() {
        // This Apply runs the reverse of the statement toolbar's Apply, turning JSON text into
        // statements.
        final Button applyButton = new Button(m_container.getGraphConstants().button_apply(), new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                applyJson();
            }
        });

        ToolBar toolBar = new ToolBar();
        toolBar.setEnableOverflow(false);
        toolBar.add(applyButton);

        ContentPanel result = new ContentPanel();
        result.setLayoutOnChange(true);
        result.setHeadingHtml(m_container.getGraphConstants().heading_jsonRepresentation());
        result.setLayout(new RowLayout());
        result.add(toolBar);
        // The text area fills the rest of the panel below the toolbar.
        result.add(m_jsonArea, new RowData(1, 1));

        return result;
    }
}
