/*
 * Drives a GamePanel that writes its dialogue into a separate JLabel, using synthetic mouse
 * presses, key presses and button clicks, and reads that label's HTML after each step. Every input
 * is followed by a repaint into an offscreen 1280 by 600 image, so the tests see the panel as a
 * window would draw it. Each test calls startGame first, or setPlayerName and then startGame,
 * before sending any input. Left clicks on the panel or the textbox, Space and Enter step forward,
 * while right clicks step back. Choice buttons are looked up by their text among the children of
 * the panel's child containers.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Spielt die mitgelieferte Texte.csv über GamePanel, so wie GameFrame es zusammensetzt.
 */
class GamePanelTest {
	/**
	 * The tests read the dialogue only from this label, which is handed to the panel's
	 * constructor, and never from the panel itself.
	 */
	private JLabel textbox = new JLabel();
	private GamePanel panel = new GamePanel(textbox);
	/**
	 * The offscreen target has the panel's size, so the pixel checks can read any point the panel
	 * drew.
	 */
	private BufferedImage screen = new BufferedImage(1280, 600, BufferedImage.TYPE_INT_ARGB);

	/**
	 * Zeichnet das Panel in screen und liefert den Text der Textbox.
	 */
	private String shown() {
		// The size is set before every paint so the drawing covers the same area as screen.
		panel.setSize(1280, 600);
		panel.paint(screen.getGraphics());
		return textbox.getText();
	}

	private void press(Component source, int button) {
		// The press is at (10, 10) with one click and no popup trigger, so only the button
		// argument varies between a forward and a backward step.
		source.dispatchEvent(new MouseEvent(source, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false, button));
		shown();
	}

	private void key(int keyCode) {
		// Delivered to the panel as if it had the focus.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(panel, new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
		shown();
	}

	private List<JButton> buttons() {
		List<JButton> buttons = new ArrayList<>();
		// Every direct child of the panel is treated as a container holding only JButtons, so any
		// other component fails the cast.
		for (Component buttonsPanel : panel.getComponents())
			for (Component button : ((Container) buttonsPanel).getComponents())
				buttons.add((JButton) button);
		return buttons;
	}

	private List<String> buttonTexts() {
		return buttons().stream().map(JButton::getText).toList();
	}

	private void choose(String text) {
		// orElseThrow fails the test when no button carries the text, and doClick(0) fires the
		// action without a visible delay.
		buttons().stream().filter(button -> button.getText().equals(text)).findFirst().orElseThrow().doClick(0);
		shown();
	}

	@Test
	void startShowsRow3WithDefaultName() {
		panel.startGame();
		// Without setPlayerName the greeting names Hannah, and the speaker is set in bold before
		// the paragraph.
		assertEquals("<html><b>Lena:</b> <p>Hallo! Du musst Hannah sein, oder?</p> </html>", shown());
	}

	@Test
	void playerNameReplacesIchAndXXX() {
		// The dollar sign checks that the name is inserted literally.
		panel.setPlayerName("Ke$ha");
		panel.startGame();
		assertTrue(shown().contains("Du musst Ke$ha sein"));
		press(panel, MouseEvent.BUTTON1);
		// In the next row, the speaker is shown as the player's name.
		assertTrue(shown().startsWith("<html><b>Ke$ha:</b> <p>Ja, genau."));
	}

	@Test
	void leftClickTextboxClickAndKeysAdvanceUntilTheLastRow() {
		panel.startGame();
		press(panel, MouseEvent.BUTTON1);
		assertTrue(shown().contains("Ja, genau."));
		// A click on the textbox label advances just like a click on the panel.
		press(textbox, MouseEvent.BUTTON1);
		assertTrue(shown().contains("Wollen wir zusammen in den Park gehen?"));
		choose("Gern!");
		key(KeyEvent.VK_SPACE);
		// Row 6 jumps to row 8 and skips row 7.
		assertTrue(shown().contains("Ihr geht zusammen durch den Park."));
		key(KeyEvent.VK_ENTER);
		assertTrue(shown().contains("Wie gefällt es dir hier"));
		choose("Sehr gut.");
		key(KeyEvent.VK_SPACE);
		assertTrue(shown().contains("Ende."));
		// A further click on the last row leaves Ende. shown.
		press(panel, MouseEvent.BUTTON1);
		assertTrue(shown().contains("Ende."));
	}

	@Test
	void choicesAreButtonsAndRow3StartsOver() {
		panel.startGame();
		press(panel, MouseEvent.BUTTON1);
		press(panel, MouseEvent.BUTTON1);
		assertEquals(List.of("Gern!", "Lieber nicht."), buttonTexts());
		// A repaint of the same row keeps the laid out buttons and draws them over the loaded background.
		List<JButton> shownButtons = buttons();
		// Waits until the background picture is loaded, so that paint draws it.
		new ImageIcon(getClass().getResource("/image/Hintergrund.png"));
		// Laid out as the window does.
		panel.doLayout();
		((Container) panel.getComponent(0)).doLayout();
		shown();
		assertEquals(shownButtons, buttons());
		JButton button = shownButtons.get(0);
		Point centre = SwingUtilities.convertPoint(button, button.getWidth() / 2, button.getHeight() / 2, panel);
		// The pixel at the button's centre differs from the corner pixel, which shows that the
		// button was drawn over the background.
		assertNotEquals(screen.getRGB(0, 0), screen.getRGB(centre.x, centre.y));
		// A click, Space and Enter while the choice is shown leave the question in place.
		press(panel, MouseEvent.BUTTON1);
		key(KeyEvent.VK_SPACE);
		key(KeyEvent.VK_ENTER);
		assertTrue(shown().contains("Wollen wir zusammen in den Park gehen?"));
		choose("Gern!");
		assertTrue(shown().contains("Schön!"));
		// Once a choice is made, its buttons are removed.
		assertEquals(List.of(), buttonTexts());
		press(panel, MouseEvent.BUTTON1);
		press(panel, MouseEvent.BUTTON1);
		assertEquals(List.of("Sehr gut.", "Ich weiß noch nicht.", "Noch einmal von vorn."), buttonTexts());
		choose("Noch einmal von vorn.");
		press(panel, MouseEvent.BUTTON3);
		press(panel, MouseEvent.BUTTON3);
		assertTrue(shown().contains("Hallo! Du musst"));
	}

	@Test
	void rightClickGoesBackAlongJumpsAndChoices() {
		panel.startGame();
		press(panel, MouseEvent.BUTTON1);
		press(panel, MouseEvent.BUTTON1);
		choose("Gern!");
		press(panel, MouseEvent.BUTTON1);
		// Going back retraces the choice taken, so the second step back returns to the question
		// rather than to the row before it by number.
		press(panel, MouseEvent.BUTTON3);
		assertTrue(shown().contains("Schön!"));
		press(panel, MouseEvent.BUTTON3);
		assertTrue(shown().contains("Wollen wir zusammen in den Park gehen?"));
	}
}
