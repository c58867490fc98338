import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * GamePanel repräsentiert den oberen Bildschirmausschnitt, welcher das Bild enthält.
 */
public class GamePanel extends JPanel implements MouseListener, KeyListener {
	private JLabel textbox = null;
	
	/**
	 * Reads the CSV as soon as the panel is created.
	 */
	private GameLogic game = new GameLogic();
	/**
	 * The choice list of the row whose buttons are shown.
	 */
	private List<Choice> shownChoices = null;
	
	public GamePanel(JLabel textbox) {
		this.textbox = textbox;
		addMouseListener(this);
		addKeyListener(this);
		// Without focus the panel receives no key events.
		setFocusable(true);
		// Clicks on the text box advance the text like clicks on the picture.
		textbox.addMouseListener(this);
		setLayout(new GridBagLayout());
	}

	@Override
	protected void paintComponent(Graphics g) {
		// The child buttons are painted after this, over the pictures.
		super.paintComponent(g);
		
		// Hintergrundbild
		URL background = getClass().getResource("/image/Hintergrund.png");
		Image imgBG = Toolkit.getDefaultToolkit().getImage(background);
		// Toolkit loads images asynchronously. Passing this as the observer repaints once loading
		// finishes.
		g.drawImage(imgBG, 0, 0, getWidth(), getHeight(), this);

		// Charakterbild 
		String characterImage = game.currentCharacterImage();
		// Null when the CSV row has no image field.
		if (characterImage != null) {
			URL character = getClass().getResource(characterImage);
			Image imgC = Toolkit.getDefaultToolkit().getImage(character);
			g.drawImage(imgC, 0, 0,getWidth(), getHeight(), this);
		}
		
		// Textbox
		String text = game.currentText();
		// The text box is refreshed on every paint, so changing the index and calling repaint is
		// enough.
		textbox.setText(text);
		
		// Choices
		List<Choice> choiceList = game.currentChoices();
		// The buttons are rebuilt only when the row changes, so a repaint keeps them.
		if (choiceList != shownChoices) {
			shownChoices = choiceList;
			showChoices(choiceList);
		}
	}
	
	
	
	/**
	 * Startet das Spiel.
	 */
	public void startGame() {
		game.nextText();
	}


	/**
	 * Setzt den Namen des Spielers.
	 * @param playerName der Name des Spielers.
	 */
	public void setPlayerName(String playerName) {
		game.setPlayerName(playerName);
	}
	
	/**
	 * Zeichnet die Buttons, damit die Entscheidungsmöglichkeiten für den/die Spielerin auswählbar sind.
	 * @param choiceList sind alle Auswahlmöglichkeiten.
	 */
	public void showChoices(List<Choice> choiceList) {
		// Rows without choices leave no buttons behind.
		if (choiceList.size() == 0) {
			removeAll();
			return;
		}
		
		// Bereits angezeigte Buttons entfernen, damit sie bei jedem Zeilenwechsel nicht doppelt erscheinen
		removeAll();
		
		JPanel buttonsPanel = new JPanel();
		// Alpha 0 gives a fully transparent background.
		buttonsPanel.setBackground(new Color(0,0,0,0));
		buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.Y_AXIS));
		
		for (int i = 0; i < choiceList.size(); i++) {
			Choice choice = choiceList.get(i);
			JButton button = new JButton(choice.getChoiceText());
			button.setSize(new Dimension(300, 100));
			button.setFont(new Font("Sans Serif", Font.PLAIN, 20));
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Each listener keeps its own choice from this loop pass.
					game.nextChoice(choice);
					GamePanel.this.repaint();
				}}); 
			buttonsPanel.add(button);
		}
		
		add(buttonsPanel);
		revalidate();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// While choices are shown, the player must pick a button and cannot click through.
		List<Choice> choiceList = game.currentChoices();
		if (choiceList.size() > 0) 
			return;
		
		// Left button advances and right button goes back.
		if (e.getButton() == MouseEvent.BUTTON1) {
			game.nextText();
			repaint();

		} else if (e.getButton() == MouseEvent.BUTTON3) {
			game.previousText();
			repaint();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		List<Choice> choiceList = game.currentChoices();
		if (choiceList.size() > 0) 
			return;
		
		// Space and Enter advance only. There is no key for going back.
		if (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER) {
			game.nextText();
			repaint();
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}
}
