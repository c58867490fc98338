/*
 * Builds Line objects from semicolon-separated rows and checks what each row yields. The fields
 * are read as speaker, text, picture path and jump, followed by up to three pairs of choice text
 * and choice jump.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Prüft, wie Line eine CSV-Zeile zerlegt.
 */
class LineTest {

	private List<String> choices(Line line) {
		// Each choice is shown as text->jump, so a whole list can be compared in one assertion.
		return line.getChoices().stream().map(choice -> choice.getChoiceText() + "->" + choice.getChoiceJump()).toList();
	}

	@Test
	void rowWithoutPictureFieldHasNoPictureJumpOrChoices() {
		Line line = new Line("Lena:;Hallo");
		// A row with only two fields has no picture, a jump of 0 and no choices.
		assertNull(line.getImage());
		assertEquals(0, line.getJumpPoint());
		assertEquals(List.of(), line.getChoices());
	}

	@Test
	void jumpAndUpToThreeChoicesAreRead() {
		Line oneChoice = new Line("Lena:;Hallo;/image/Lena.png;;A;5");
		// An empty jump field means the next row.
		assertEquals(0, oneChoice.getJumpPoint());
		assertEquals(List.of("A->5"), choices(oneChoice));
		assertEquals(List.of("A->5", "B->6"), choices(new Line("Lena:;Hallo;/image/Lena.png;;A;5;B;6")));
		// The fourth field gives jump 7, and the three pairs give three choices in order.
		Line line = new Line("Lena:;Hallo;/image/Lena.png;7;A;5;B;6;C;3");
		assertEquals(7, line.getJumpPoint());
		assertEquals(List.of("A->5", "B->6", "C->3"), choices(line));
	}
}
