package com.qualara.modelviewer.common.printutil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Modal print preview: shows the pages of a PrintUtil one at a time, with previous and next
 * buttons, a button that runs the given print action and a close button.
 * The constructor shows the dialog and returns when it is closed.
 */
public class PrintPreview extends JDialog {

    private static final String BUNDLE = "com.qualara.modelviewer.common.printutil.res.PrintUtilRes";

    private PrintUtil mPrintUtil;
    private PageFormat mPageFormat;
    private int mPage;
    private JPanel mPagePanel;
    private JButton mPrevious = new JButton("<");
    private JButton mNext = new JButton(">");
    private JLabel mPageLabel = new JLabel();

    /**
     * Shows the preview over a frame.
     *
     * @param pOwner The owner window
     * @param pPrintAction The action the print button runs
     * @param pPrintUtil The pages to show
     * @param pPageFormat The page format; null for the PrintUtil's
     * @param pTitle The dialog title
     * @param pAdditionalInfo Text shown beside the buttons; may be null
     * @param pLocale The locale of the button texts; null for the default
     */
    public PrintPreview(Frame pOwner, Action pPrintAction, PrintUtil pPrintUtil, PageFormat pPageFormat,
                        String pTitle, String pAdditionalInfo, Locale pLocale) {
        super(pOwner, pTitle, true);
        init(pPrintAction, pPrintUtil, pPageFormat, pAdditionalInfo, pLocale);
    }

    /**
     * Shows the preview over a dialog.
     *
     * @param pOwner The owner window
     * @param pPrintAction The action the print button runs
     * @param pPrintUtil The pages to show
     * @param pPageFormat The page format; null for the PrintUtil's
     * @param pTitle The dialog title
     * @param pAdditionalInfo Text shown beside the buttons; may be null
     * @param pLocale The locale of the button texts; null for the default
     */
    public PrintPreview(Dialog pOwner, Action pPrintAction, PrintUtil pPrintUtil, PageFormat pPageFormat,
                        String pTitle, String pAdditionalInfo, Locale pLocale) {
        super(pOwner, pTitle, true);
        init(pPrintAction, pPrintUtil, pPageFormat, pAdditionalInfo, pLocale);
    }

    private void init(Action pPrintAction, PrintUtil pPrintUtil, PageFormat pPageFormat,
                      String pAdditionalInfo, Locale pLocale) {
        mPrintUtil = pPrintUtil;
        mPageFormat = (pPageFormat != null ? pPageFormat : pPrintUtil.getPageFormat());
        ResourceBundle lRes = ResourceBundle.getBundle(BUNDLE, pLocale != null ? pLocale : Locale.getDefault());

        mPagePanel = new JPanel() {
            protected void paintComponent(Graphics pG) {
                pG.setColor(Color.white);
                pG.fillRect(0, 0, getWidth(), getHeight());
                mPrintUtil.print(pG, mPageFormat, mPage);
            }
        };
        mPagePanel.setPreferredSize(new Dimension((int) mPageFormat.getWidth(), (int) mPageFormat.getHeight()));
        JPanel lPaper = new JPanel(new GridBagLayout());
        lPaper.setBackground(Color.gray);
        lPaper.add(mPagePanel);

        JButton lPrint = new JButton(pPrintAction);
        lPrint.setText(lRes.getString("IDS_PRINT"));
        lPrint.setToolTipText(lRes.getString("IDS_PRINT_TIP"));
        JButton lClose = new JButton(lRes.getString("IDS_CLOSE"));
        lClose.setToolTipText(lRes.getString("IDS_CLOSE_TIP"));
        lClose.addActionListener(e -> dispose());
        mPrevious.addActionListener(e -> showPage(mPage - 1));
        mNext.addActionListener(e -> showPage(mPage + 1));

        JPanel lButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        lButtons.add(lPrint);
        lButtons.add(mPrevious);
        lButtons.add(mPageLabel);
        lButtons.add(mNext);
        lButtons.add(lClose);
        if (pAdditionalInfo != null) {
            lButtons.add(new JLabel(pAdditionalInfo));
        }
        getContentPane().add(lButtons, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(lPaper), BorderLayout.CENTER);
        showPage(0);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        Rectangle lScreen = getGraphicsConfiguration().getBounds();
        setSize(Math.min(getWidth(), lScreen.width), Math.min(getHeight(), lScreen.height));
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    private void showPage(int pPage) {
        mPage = pPage;
        mPrevious.setEnabled(mPage > 0);
        mNext.setEnabled(mPage < mPrintUtil.getNumberOfPages() - 1);
        mPageLabel.setText((mPage + 1) + " / " + mPrintUtil.getNumberOfPages());
        mPagePanel.repaint();
    }
}
