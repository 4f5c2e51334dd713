/*
 * Drives the calculator window end to end through Swing: each test opens it through its own main,
 * finds the visible frame, and acts on its buttons, fields and menu items. It then checks the
 * result field, the operation label or the text of a modal message. Components are touched inside
 * invokeAndWait, so assertions read state only after the event thread has applied it. komunikat
 * uses invokeLater instead, because a modal dialog blocks its action until the dialog closes. The
 * exit test runs this class's main in a separate JVM, so the program's exit cannot end the test
 * runner.
 */
import static javax.swing.SwingUtilities.invokeAndWait;
import static javax.swing.SwingUtilities.invokeLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KalkulatorDemoTest {

    /**
     * Window under test, opened before each test and disposed after it.
     */
    KalkulatorDemo k;

    /** Starts the program as its users do and returns the window that main opened. */
    static KalkulatorDemo otworz(String[] args) throws Exception {
        invokeAndWait(() -> KalkulatorDemo.main(args));
        // Frame.getFrames also returns frames disposed by earlier tests, so only a visible
        // KalkulatorDemo is accepted.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof KalkulatorDemo && f.isVisible()) return (KalkulatorDemo) f;
        }
        throw new AssertionError("no window");
    }

    @Before
    public void start() throws Exception {
        k = otworz(new String[0]);
    }

    @After
    public void stop() throws Exception {
        invokeAndWait(k::dispose);
    }

    /** Runs the action on the event thread, then reads, closes and returns the modal message it shows. */
    static String komunikat(Runnable action) throws Exception {
        invokeLater(action);
        // Polls up to 500 times with 20 ms pauses, about 10 seconds, before failing.
        for (int i = 0; i < 500; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // A dialog built by JOptionPane holds the option pane as the first child of
                    // its content pane.
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    invokeAndWait(w::dispose);
                    invokeAndWait(() -> { }); // the action finishes after its dialog closes
                    return pane.getMessage().toString();
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void obliczaCzteryDzialania() throws Exception {
        JButton[] przyciski = {k.btnDodaj, k.btnOdejmuj, k.btnMnoz, k.btnDziel};
        // Expected results for 7 and 2 under add, subtract, multiply and divide, formatted to two
        // decimals in the default locale as the result field shows them.
        double[] wyniki = {9, 5, 14, 3.5};
        for (int i = 0; i < 4; i++) {
            JButton b = przyciski[i];
            invokeAndWait(() -> { k.txtArg1.setText("7"); k.txtArg2.setText("2"); b.doClick(); });
            assertEquals(String.format("%.2f", wyniki[i]), k.txtWynik.getText());
            assertEquals(b.getText(), k.labDzialanie.getText());
        }
        // Enter in either argument field recalculates with the chosen '/'.
        invokeAndWait(() -> { k.txtArg1.setText("9"); k.txtArg1.postActionEvent(); });
        assertEquals(String.format("%.2f", 4.5), k.txtWynik.getText());
        invokeAndWait(() -> { k.txtArg2.setText("4"); k.txtArg2.postActionEvent(); });
        assertEquals(String.format("%.2f", 2.25), k.txtWynik.getText());
    }

    @Test
    public void sprawdzaDane() throws Exception {
        invokeAndWait(() -> { k.txtArg1.setText("7"); k.txtArg2.setText("2"); });
        assertEquals("Wybierz dzia\u0142anie", komunikat(k.txtArg1::postActionEvent));
        // With no operation chosen yet, Enter only shows a message and leaves the result empty.
        assertEquals("", k.txtWynik.getText());

        invokeAndWait(k.btnDodaj::doClick);
        assertEquals(String.format("%.2f", 9.0), k.txtWynik.getText());
        invokeAndWait(() -> { k.txtArg1.setText("abc"); k.btnDodaj.doClick(); });
        // A non-numeric argument clears that field and the result, and leaves the other field as
        // it was.
        assertEquals("", k.txtArg1.getText());
        assertEquals("", k.txtWynik.getText());
        invokeAndWait(() -> { k.txtArg1.setText("7"); k.txtArg2.setText("x"); k.btnDodaj.doClick(); });
        assertEquals("7", k.txtArg1.getText());
        assertEquals("", k.txtArg2.getText());
        assertEquals("", k.txtWynik.getText());

        // Adding first fills the result, so an empty result after dividing by zero shows that the
        // division cleared it.
        invokeAndWait(() -> { k.txtArg2.setText("2"); k.btnDodaj.doClick(); k.txtArg2.setText("0"); });
        assertEquals("Dzielenie przez zero!", komunikat(k.btnDziel::doClick));
        assertEquals("", k.txtWynik.getText());
    }

    @Test
    public void menuPokazujeKomunikaty() throws Exception {
        assertEquals("Program przyk\u0142adowy \n - prosty kalkulator", komunikat(k.itemOProgramie::doClick));
        assertEquals("Autor: Jan Kowalski", komunikat(k.itemAutor::doClick));
    }

    /** Run by {@link #koniecKonczyProgram} in a JVM of its own: chooses "Koniec" from the menu. */
    public static void main(String[] args) throws Exception {
        KalkulatorDemo k = otworz(args);
        invokeAndWait(k.itemKoniec::doClick);
        System.exit(1); // reached only when "Koniec" did not end the program
    }

    @Test
    public void koniecKonczyProgram() throws Exception {
        // Starts the same Java runtime with the current class path and this class as the main
        // class.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "KalkulatorDemoTest").inheritIO().start();
        // waitFor with a timeout returns false if the process is still running after 60 seconds.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        // The helper main exits with status 1 if the menu action returns, so 0 shows that "Koniec"
        // ended the program itself.
        assertEquals(0, p.exitValue());
    }
}
