package org.daltaren.oxgraph.client;

import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.canvas.dom.client.Context2d;

import java.util.ArrayList;
import java.util.List;

import org.daltaren.oxgraph.shared.XDIStatement;

/**
 * A plain stand-in for a graph renderer. It draws the statements of the last GraphDrawEvent on a
 * GWT canvas: each subject and object once, as a labelled node, the nodes evenly spaced on a
 * circle; each statement as a line from its subject to its object, labelled with its predicate. No
 * layout engine, zoom, dragging or styling.
 */
public class GraphView extends LayoutContainer {

    private final Canvas m_canvas = Canvas.createIfSupported();
    private List<XDIStatement> m_statements = new ArrayList<XDIStatement>();

    public GraphView(Container p_container) {
        add(m_canvas);
        p_container.getBus().addHandler(GraphDrawEvent.TYPE, new GraphDrawEvent.Handler() {
            @Override
            public void update(GraphDrawEvent p_event) {
                m_statements = p_event.getXdiStatements();
                draw();
            }
        });
    }

    /**
     * The canvas fills the view and is drawn again at its new size.
     */
    @Override
    protected void onResize(int p_width, int p_height) {
        super.onResize(p_width, p_height);
        m_canvas.setCoordinateSpaceWidth(p_width);
        m_canvas.setCoordinateSpaceHeight(p_height);
        draw();
    }

    private void draw() {
        int width = m_canvas.getCoordinateSpaceWidth();
        int height = m_canvas.getCoordinateSpaceHeight();
        Context2d context = m_canvas.getContext2d();
        context.clearRect(0, 0, width, height);

        List<String> nodes = new ArrayList<String>();
        for (XDIStatement statement : m_statements) {
            String[] parts = XDIStatement.split(statement.getStatement());
            for (String node : new String[] { parts[0], parts[2] }) {
                if (!nodes.contains(node)) {
                    nodes.add(node);
                }
            }
        }

        double radius = Math.max(Math.min(width, height) / 2 - 80, 0);
        double[] x = new double[nodes.size()];
        double[] y = new double[nodes.size()];
        for (int i = 0; i < nodes.size(); i++) {
            double angle = 2 * Math.PI * i / nodes.size();
            x[i] = width / 2 + radius * Math.cos(angle);
            y[i] = height / 2 + radius * Math.sin(angle);
        }

        context.setTextAlign(Context2d.TextAlign.CENTER);
        for (XDIStatement statement : m_statements) {
            String[] parts = XDIStatement.split(statement.getStatement());
            int subject = nodes.indexOf(parts[0]);
            int object = nodes.indexOf(parts[2]);
            context.beginPath();
            context.moveTo(x[subject], y[subject]);
            context.lineTo(x[object], y[object]);
            context.stroke();
            // A third of the way from the subject, so that crossing lines keep their labels apart.
            context.fillText(parts[1], (2 * x[subject] + x[object]) / 3, (2 * y[subject] + y[object]) / 3);
        }
        for (int i = 0; i < nodes.size(); i++) {
            context.beginPath();
            context.arc(x[i], y[i], 5, 0, 2 * Math.PI);
            context.fill();
            context.fillText(nodes.get(i), x[i], y[i] - 10);
        }
    }
}
