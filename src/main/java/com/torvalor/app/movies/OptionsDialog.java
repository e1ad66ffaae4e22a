package com.torvalor.app.movies;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import com.torvalor.LocaleManager;
import com.torvalor.ResourceStrings;

public class OptionsDialog
        extends JDialog {
    private static final String[] typeItems = {
            decodeString(decodeChars(""))};
    private static final String[] formatItems = {
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars(""))};

    private Filmshelf shelf;
    private JDialog self;
    private JLabel firstLabel, secondLabel, thirdLabel, fourthLabel;
    private JComboBox firstCombo, secondCombo, thirdCombo, fourthCombo;
    private JButton okButton, cancelButton;
    private boolean initialized = false;
    private static String[] texts;

    static {
        String strings[ ] = new String[5];
        strings[0] = decodeString(decodeChars(""));
        strings[1] = decodeString(decodeChars(""));
        strings[2] = decodeString(decodeChars(""));
        strings[3] = decodeString(decodeChars(""));
        strings[4] = decodeString(decodeChars(""));

        texts = strings;
        // the layout edges are SpringLayout's own names
        texts = new String[] {texts[0], SpringLayout.EAST, SpringLayout.SOUTH, SpringLayout.NORTH, SpringLayout.WEST};

    }

    public OptionsDialog(Frame frame, Filmshelf shelf) {
        super(frame, texts[0] + Labels.optionsTitle, true);
        this.shelf = shelf;
        self = this;
        getContentPane().add(buildPanel());
        getRootPane().setDefaultButton(okButton);
        setResizable(false);
        pack();
        setLocationRelativeTo(frame);
        setVisible(true);
    }

    private JPanel buildPanel() {
        SpringLayout springlayout = new SpringLayout();
        JPanel jpanel = new JPanel(springlayout);
        firstLabel = new JLabel(Labels.localeLabel);
        firstCombo = new JComboBox(LocaleManager.tags);
        int comboHeight = firstCombo.getPreferredSize().height;
        firstCombo.setPreferredSize(new Dimension(180, comboHeight));
        firstCombo.setSelectedIndex(shelf.localeIndex > -1 ? shelf.localeIndex : 80);
        jpanel.add(firstLabel);
        jpanel.add(firstCombo);
        springlayout.putConstraint(texts[4], firstLabel, 65, texts[4], jpanel);
        springlayout.putConstraint(texts[3], firstLabel, 15, texts[3], jpanel);
        springlayout.putConstraint(texts[4], firstCombo, 5, texts[1],
                                   firstLabel);
        springlayout.putConstraint(texts[3], firstCombo, 15, texts[3], jpanel);
        secondLabel = new JLabel(Labels.typeLabel);
        secondCombo = new JComboBox(typeItems);
        secondCombo.setPreferredSize(new Dimension(180, comboHeight));
        secondCombo.setSelectedItem(shelf.type);
        jpanel.add(secondLabel);
        jpanel.add(secondCombo);
        springlayout.putConstraint(texts[1], secondLabel, 0, texts[1],
                                   firstLabel);
        springlayout.putConstraint(texts[3], secondLabel, 15, texts[2],
                                   firstCombo);
        springlayout.putConstraint(texts[4], secondCombo, 5, texts[1],
                                   firstLabel);
        springlayout.putConstraint(texts[3], secondCombo, 15, texts[2],
                                   firstCombo);
        thirdLabel = new JLabel(Labels.formatLabel);
        thirdCombo = new JComboBox(formatItems);
        thirdCombo.setPreferredSize(new Dimension(180, comboHeight));
        thirdCombo.setSelectedItem(shelf.format);
        jpanel.add(thirdLabel);
        jpanel.add(thirdCombo);
        springlayout.putConstraint(texts[1], thirdLabel, 0, texts[1],
                                   secondLabel);
        springlayout.putConstraint(texts[3], thirdLabel, 15, texts[2],
                                   secondCombo);
        springlayout.putConstraint(texts[4], thirdCombo, 5, texts[1],
                                   thirdLabel);
        springlayout.putConstraint(texts[3], thirdCombo, 15, texts[2],
                                   secondCombo);
        fourthLabel = new JLabel(Labels.fieldLabel26);
        String options[ ] = {
                Labels.fieldOption1, Labels.fieldOption2, Labels.fieldOption3, Labels.fieldOption4, Labels.fieldOption5,
                Labels.fieldOption6, Labels.fieldOption7};
        fourthCombo = new JComboBox(options);
        fourthCombo.setPreferredSize(new Dimension(180, comboHeight));
        fourthCombo.setSelectedIndex(shelf.fieldOption);
        jpanel.add(fourthLabel);
        jpanel.add(fourthCombo);
        springlayout.putConstraint(texts[4], fourthLabel, 30, texts[1],
                                   firstCombo);
        springlayout.putConstraint(texts[3], fourthLabel, 0, texts[3],
                                   firstLabel);
        springlayout.putConstraint(texts[4], fourthCombo, 5, texts[1],
                                   fourthLabel);
        springlayout.putConstraint(texts[3], fourthCombo, 0, texts[3],
                                   firstCombo);
        jpanel.add(okButton = new JButton(Labels.okText));
        okButton.setMnemonic(ResourceStrings.okMnemonic);
        jpanel.add(cancelButton = new JButton(Labels.cancelText));
        cancelButton.setMnemonic(ResourceStrings.cancelMnemonic);
        cancelButton.setEnabled(shelf.localeIndex > -1);
        okButton.setPreferredSize(
                new Dimension(cancelButton.getPreferredSize().width,
                              okButton.getPreferredSize().height));
        springlayout.putConstraint(texts[1], cancelButton, 0, texts[1],
                                   fourthCombo);
        springlayout.putConstraint(texts[3], cancelButton, 20, texts[2],
                                   thirdCombo);
        springlayout.putConstraint(texts[1], okButton, -10, texts[4],
                                   cancelButton);
        springlayout.putConstraint(texts[3], okButton, 0, texts[3],
                                   cancelButton);
        okButton.addActionListener(new OptionsOkListener(this));
        cancelButton.addActionListener(new OptionsCancelListener(this));
        springlayout.putConstraint(texts[1], jpanel, 5, texts[1],
                                   cancelButton);
        springlayout.putConstraint(texts[2], jpanel, 5, texts[2],
                                   cancelButton);
        getRootPane().setDefaultButton(okButton);
        return jpanel;
    }

    private void close() {
        setVisible(false);
        dispose();
    }

    static Filmshelf getShelf(OptionsDialog optionsdialog) {
        return optionsdialog.shelf;
    }

    static JComboBox getFirstCombo(OptionsDialog optionsdialog) {
        return optionsdialog.firstCombo;
    }

    static JComboBox getSecondCombo(OptionsDialog optionsdialog) {
        return optionsdialog.secondCombo;
    }

    static JComboBox getThirdCombo(OptionsDialog optionsdialog) {
        return optionsdialog.thirdCombo;
    }

    static JComboBox getFourthCombo(OptionsDialog optionsdialog) {
        return optionsdialog.fourthCombo;
    }

    static void closeDialog(OptionsDialog optionsdialog) {
        optionsdialog.close();
    }

    // First decoding step: a one-character text gets its character flipped,
    // longer and empty texts pass unchanged.
    private static char[] decodeChars(String s) {
        char chars[ ] = s.toCharArray();
        int j;

        do {
            j = chars.length;
            if (j >= 2 || j == 0) {
                return chars;
            }
        } while (j == 0);
        chars[0] ^= 0x21;

        return chars;
    }

    // Second decoding step: XOR with a five-character key.
    private static String decodeString(char[] chars) {
        int j;
        int k = 0;

        while (k < chars.length) {
            switch (k % 5) {
                case 0:
                    j = 117;
                    break;

                case 1:
                    j = 80;
                    break;

                case 2:
                    j = 110;
                    break;

                case 3:
                    j = 38;
                    break;

                default:
                    j = 33;
                    break;
            }
            chars[k] = (char) (chars[k] ^ j);
            k++;
        }

        return (new String(chars)).intern();
    }
}
