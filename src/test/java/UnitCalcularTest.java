/*
 * Exercises UnitCalcular directly, without windows: Analitzar parses an expression and sets
 * ErrorAnalisi, Calcular evaluates it at xcReal into ycReal and sets ErrorCalcul, and
 * CalcularCurrency parses and evaluates in one call, reporting through NumeroError. One instance
 * serves every call within a test, so parameters set earlier stay in force.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The expression language that every option rests on.
 */
public class UnitCalcularTest
{
	UnitCalcular Calc = new UnitCalcular();

	/**
	 * Parses and evaluates at x, failing on an analysis or a calculation error.
	 */
	double Valor(String Expressio, double x)
	{
		Calc.Analitzar(Expressio);
		assertEquals(0, Calc.ErrorAnalisi, Expressio);
		Calc.xcReal = x;
		Calc.Calcular();
		assertEquals(0, Calc.ErrorCalcul, Expressio);
		return Calc.ycReal;
	}

	@Test
	void LaPrecedenciaFaPrimerLesPotenciesIDespresElProducte()
	{
		assertEquals(14, Valor("2+3*4", 0), 1e-12);
		// 64 means powers group from the left, (2^3)^2, not 2^9.
		assertEquals(64, Valor("2^3^2", 0), 1e-12);
		assertEquals(2, Valor("8/2/2", 0), 1e-12);
		// The power binds before the sign: -(2^2) = -4.
		assertEquals(-4, Valor("-2^2", 0), 1e-12);
		assertEquals(20, Valor("(2+3)*4", 0), 1e-12);
	}

	@Test
	void LaMultiplicacioImplicita()
	{
		assertEquals(6, Valor("2x", 3), 1e-12);
		assertEquals(12, Valor("3(x+1)", 3), 1e-12);
		assertEquals(12, Valor("x(x+1)", 3), 1e-12);
		// The expected 6.283186 is 2 times pi held to six decimals.
		assertEquals(6.283186, Valor("2pi", 0), 1e-12);
		// A decimal comma reads as a point.
		assertEquals(-1.5, Valor("-1,5", 0), 1e-12);
	}

	@Test
	void LesFuncionsQueNomena()
	{
		assertEquals(Math.sin(2), Valor("sin(x)", 2), 1e-12);
		assertEquals(Math.sin(2), Valor("sen(x)", 2), 1e-12);
		assertEquals(Math.cos(2), Valor("cos(x)", 2), 1e-12);
		assertEquals(Math.tan(2), Valor("tan(x)", 2), 1e-12);
		assertEquals(Math.asin(0.5), Valor("ase(x)", 0.5), 1e-12);
		assertEquals(Math.acos(-0.5), Valor("aco(x)", -0.5), 1e-6);
		assertEquals(Math.atan(2), Valor("ata(x)", 2), 1e-12);
		// The names ending in g take or give degrees: sig(30) = 0.5, asg(0.5) = 30.
		assertEquals(0.5, Valor("sig(30)", 0), 1e-6);
		assertEquals(0.5, Valor("seg(30)", 0), 1e-6);
		assertEquals(0.5, Valor("cog(60)", 0), 1e-6);
		assertEquals(1, Valor("tag(45)", 0), 1e-6);
		assertEquals(30, Valor("asg(0.5)", 0), 1e-4);
		assertEquals(60, Valor("acg(0.5)", 0), 1e-4);
		assertEquals(45, Valor("atg(1)", 0), 1e-4);
		assertEquals(Math.log(2), Valor("ln(x)", 2), 1e-12);
		assertEquals(2, Valor("log(100)", 0), 1e-12);
		assertEquals(100, Valor("alo(2)", 0), 1e-9);
		assertEquals(Math.E, Valor("exp(x)", 1), 1e-12);
		assertEquals(3, Valor("abs(x-2)", -1), 1e-12);
		assertEquals(2.718282, Valor("ne", 0), 1e-12);
	}

	@Test
	@Timeout(10)
	void ElsParametresPrenenElSeuValorTambePetitONegatiu()
	{
		Calc.Parametres[1] = 2;
		Calc.Parametres[2] = -3;
		Calc.Parametres[3] = 4;
		// a = 2, b = -3, c = 4 at x = 1 gives 2 - 3 + 4.
		assertEquals(2 - 3 + 4, Valor("ax^2+bx+c", 1), 1e-12);
		Calc.Parametres[1] = 0.0005;
		assertEquals(1.001, Valor("ax+1", 2), 1e-12);
		Calc.Parametres[5] = 0.0005;
		// e is parameter 5 here, not Euler's number: 0.0005 * 2 + 1.
		assertEquals(1.001, Valor("e*x+1", 2), 1e-12);
		Calc.Parametres[4] = 1e7;
		// d is parameter 4.
		assertEquals(1e7, Valor("d", 0), 1e-6);
		// A letter after a function name that holds the same letter still takes its value.
		assertEquals(Math.sin(2) + 0.0005, Valor("sen(x)+e", 2), 1e-12);
		assertEquals(2.0005, Valor("abs(x)+a", -2), 1e-12);
	}

	@Test
	void ElsCodisDErrorDAnalisi()
	{
		String[] Expressions = { "x)", "y", "q", "(x", "x^^2", "", "sqrt(x)" };
		// Codes in step with the expressions; sqrt is refused with the same code as an unknown
		// letter.
		int[] Codis = { 1, 2, 3, 4, 5, 7, 2 };
		for (int i = 0; i < Expressions.length; i++)
		{
			Calc.Analitzar(Expressions[i]);
			assertEquals(Codis[i], Calc.ErrorAnalisi, Expressions[i]);
		}
		// A trailing operator is reported as NumeroError 2 by CalcularCurrency.
		Calc.CalcularCurrency("2+");
		assertEquals(2, Calc.NumeroError);
		// Short enough as typed, but more slots than the parser holds once "2x" becomes "2*x", or
		// once each "(-" becomes "(-1*".
		Calc.Analitzar("2x+".repeat(66) + "1");
		assertEquals(8, Calc.ErrorAnalisi);
		Calc.Analitzar("(-x)+".repeat(39) + "1");
		assertEquals(8, Calc.ErrorAnalisi);
	}

	@Test
	void ElsErrorsDeCalcul()
	{
		String[] Expressions = { "1/x", "ln(x)", "(x)^(1/2)", "exp(100)", "ase(x-1)" };
		int[] Codis = { 1, 3, 4, 4, 4 };
		for (int i = 0; i < Expressions.length; i++)
		{
			Calc.Analitzar(Expressions[i]);
			// x = 0 for 1/x and -1 for the rest: ln(-1), (-1)^(1/2), exp(100) and ase(-2) each
			// fail with their code.
			Calc.xcReal = i == 0 ? 0 : -1;
			Calc.Calcular();
			assertEquals(Codis[i], Calc.ErrorCalcul, Expressions[i]);
		}
		// Division by zero gives 0 with error 1.
		assertEquals(0, Calc.CalcularCurrency("1/0"));
		assertEquals(1, Calc.NumeroError);
		assertEquals(7, Calc.CalcularCurrency("3+4"));
		// A good expression resets NumeroError to 0.
		assertEquals(0, Calc.NumeroError);
	}
}
