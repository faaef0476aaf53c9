/**
 * Parses and evaluates arithmetic expressions typed as text, with the variables X, Y, Z, U and V,
 * the parameter letters A to F, constants, and named functions in radians or degrees. Analitzar
 * upper-cases the input, substitutes Parametres, rewrites synonyms and implicit products, checks
 * neighbouring characters, then splits the text into the parallel arrays O (numbers) and C
 * (operator, bracket, function or variable tokens) in slots 1..n. Calcular or CalcularXYZUV copies
 * those slots into O2 and C2 with variable values filled in, and CalcularCoses reduces the
 * innermost bracket again and again until one number is left in O2[1], which becomes ycReal.
 * Analitzar must run before either evaluator, and failures are reported through ErrorAnalisi and
 * ErrorCalcul; CalcularExpressio and CalcularCurrency chain both steps. All working state lives in
 * shared instance fields, so one instance handles one expression at a time.
 */
public class UnitCalcular {

	/**
	 * Size of Parametres; the constructor sets slots 1 to 10, and CanviarElsParametres reads slots
	 * 1 to 6 for the letters A to F.
	 */
	public static int NombreMaximDeParametres=11;
	/**
	 * Size of every token array, used from slot 1; slot 0 stays empty.
	 */
	public static int Operacions=201;
	/**
	 * Values for the letters A to F in slots 1..6; slot 0 is not read by this class.
	 */
	public double[] Parametres=new double[NombreMaximDeParametres];
	/**
	 * ErrorAnalisi holds the parse result: 0 success, 1 an unmatched ")", 2 an unknown or refused
	 * letter, 3 a character outside the accepted set, 4 an unclosed bracket, 5 a forbidden
	 * neighbour pair, 7 empty input, 8 too long, 9 a number of 20 or more characters, 10 a number
	 * Val cannot read. ErrorCalcul holds 0, 1 for division by zero, 3 for a logarithm of a value
	 * not above 0, and 4 for range or domain failures.
	 */
	public int ErrorAnalisi, LlocErrorAnalisi, ErrorCalcul;
	/**
	 * Working copy of the expression; the tokenizer consumes it from the front, so after Analitzar
	 * it no longer holds the input.
	 */
	public String StringAnalisis;
	
	public int Length(String S) {
		return S.length();
	}
	/**
	 * Pascal-style substring: A is a 1-based start and b a count, clipped to the string. A start
	 * below 1 shortens the count, so Copy("ABC",0,2) gives "A"; a start past the end gives an
	 * empty string. The parser relies on this to peek at neighbours near either end without bounds
	 * checks.
	 */
	public String Copy(String S, int A, int b) {
		if (A<1) {
			if (A+b-1<0) return "";
			b=A+b-1;
			A=1;
		}
		if (A-1<Length(S)) {
			if (A+b-1>Length(S)) return S.substring(A-1,Length(S));
			else return S.substring(A-1,A+b-1);
		}
		return "";
	}
	/**
	 * Returns the first nombre characters, or the whole text when nombre is larger; a negative
	 * nombre throws from substring.
	 */
	public String LeftS(String text, int nombre) {
	      if (nombre>text.length()) return text;
	      return text.substring(0,nombre);
	   }
	   /**
	    * Returns the last nombre characters, or the whole text when nombre is larger.
	    */
	   public String RightS(String text, int nombre) {
	      if (nombre>text.length()) return text;
	      return text.substring(text.length()-nombre,text.length());
	   }
	   /**
	    * Removes n characters starting at 1-based position i by joining the part before i with the
	    * part after i+n-1. Example: Delete("SEN(X",1,4) keeps "" and "X", giving "X".
	    */
	   public String Delete(String s, int i, int n) {
	      return (LeftS(s,i-1))+(RightS(s,s.length()-i-n+1));
	   }
	   /**
	    * Inserts seq so that it begins at 1-based position i of s; Insert("*","2X",2) gives "2" +
	    * "*" + "X".
	    */
	   public String Insert(String seq, String s, int i) {
	      return (LeftS(s,i-1))+seq+(RightS(s,s.length()-i+1));
	   }
	   /**
	    * 1-based position of the first match, or 0 when absent, matching the p!=0 tests in the
	    * substitution loops.
	    */
	   public int Pos(String substring,String text) {
	      return text.indexOf(substring)+1;
	   }
	   public String CasMay(String text) {
      	return text.toUpperCase();
	   }
	   /**
	    * Reports a failed parse through Code=1 with result 0 instead of throwing; Nous and
	    * Analitzar read Code right after each call to raise error 10.
	    */
	   public double Val(String str) {
		   Code=0;
		   try {//Convierte el String a double
			   return Double.valueOf(str).doubleValue();
		   }
		   catch (Exception e) {
			   Code=1;
		   }
		   return 0;
	   }
	   /**
	    * Plain decimal notation: 0.0005 gives "0.00050", never "5.0E-4", whose E would be taken
	    * for parameter E.
	    */
	   public String FloatToStr(double x) {
		   return java.math.BigDecimal.valueOf(x).toPlainString();
	   }
	   public int Abs(int a) {
		   return Math.abs(a);
	   }
	   public double Abs(double a) {
		   return Math.abs(a);
	   }
	
	/**
	 * sen, gse and ase hold the internal function spellings set by IniciAnal; ch1, ch2 and c1S to
	 * c3S are scratch values for neighbour checks.
	 */
	String sen, gse, ase, c1S, c2S, c3S, ch1, ch2;
	
	/**
	 * Parsed expression in slots 1..n: a slot whose C entry is empty is a number held in O,
	 * otherwise C holds an operator, bracket, function name or variable letter. Slot 0 stays
	 * empty, so looking one slot back from slot 1 finds nothing.
	 */
	double[] O=new double[Operacions];
	String[] C=new String[Operacions];
	/**
	 * Evaluation copies of O and C that Calculs shrinks in place; they are rebuilt from O and C on
	 * each evaluation, so one parse can be evaluated many times.
	 */
	double[] O2=new double[Operacions];
	String[] C2=new String[Operacions];
	/**
	 * Shared cursors: i is the scan position, used and changed by Analitzar, Nous, Calculs and
	 * Reordena; n is the slot count, Cnp the current bracket depth and Nnp the deepest one seen,
	 * Ii the opening bracket being reduced, and n2 the live slot count during evaluation.
	 */
	int Code,l,i,n,Nnp,Cnp,K,ControlPunt,Ii,j,j2,n2,nnp2;
	/**
	 * Slot of the closing bracket being reduced; Reordena and Reordena2 move it left as slots are
	 * removed.
	 */
	int nf;
	String LeftaS,iaS,StringiS,idS,a1S;
	/**
	 * Set to 1 when the character pair under test is refused.
	 */
	int Fallo;
	/**
	 * xcReal is the X value Calcular uses; ycReal receives the result of the last evaluation.
	 */
	double xcReal,ycReal;
	/**
	 * Replaces the single letters A to F with Parametres[1..6]. For A, B, C and E, a letter whose
	 * neighbours match one of the listed function spellings is left in place, and the search goes
	 * on after it. D and F are always replaced.
	 */
	public String CanviarElsParametres() {
		boolean HeDeFerBucle=true;
		int p,Inici=0;
		while (HeDeFerBucle) {
		  // indexOf is 0-based, so adding 1 makes p the 1-based position Copy, Delete and Insert
		  // expect, and 0 means no A remains.
		  p=StringAnalisis.indexOf("A",Inici)+1;
		  if (p!=0) {
		    // j and k are the characters two and one before the A, and l, m and n one to three
		    // after it. Copy returns an empty string beyond either end, so an A at the start or
		    // end compares unequal to every letter.
		    String j=Copy(StringAnalisis,p-2,1);
			String k=Copy(StringAnalisis,p-1,1);
			String l=Copy(StringAnalisis,p+1,1);
			String m=Copy(StringAnalisis,p+2,1);
			String n=Copy(StringAnalisis,p+3,1);
			// Each match keeps an A that belongs to a function spelling such as TAN, TAG, ASE,
			// ASG, ACO(, ACG, ATA, ATG, ALO or ABS, including the second A of ATA.
			if (k.equals("T") && l.equals("N")) HeDeFerBucle=false;
			else if (k.equals("T") && l.equals("G")) HeDeFerBucle=false;
			else if (l.equals("S") && m.equals("E")) HeDeFerBucle=false;
			else if (l.equals("S") && m.equals("G")) HeDeFerBucle=false;
			else if (l.equals("C") && m.equals("O") && n.equals("(")) HeDeFerBucle=false;
			else if (l.equals("C") && m.equals("G")) HeDeFerBucle=false;
			else if (l.equals("T") && m.equals("A")) HeDeFerBucle=false;
			else if (j.equals("A") && k.equals("T")) HeDeFerBucle=false;
			else if (l.equals("T") && m.equals("G")) HeDeFerBucle=false;
			else if (l.equals("L") && m.equals("O")) HeDeFerBucle=false;
			else if (l.equals("B") && m.equals("S")) HeDeFerBucle=false;
			else {
			  // The letter is swapped for the plain value; a negative value goes in as (-1)*|v| so
			  // that it never follows another operator directly, which the pair check would
			  // refuse. Example: A=-2 turns 3+A into 3+(-1)*2.0.
			  StringAnalisis=Delete(StringAnalisis,p,1);
			  if (Parametres[1]>=0) StringAnalisis=Insert(FloatToStr(Parametres[1]),StringAnalisis,p);
			  else StringAnalisis=Insert("(-1)*"+FloatToStr(Abs(Parametres[1])),StringAnalisis,p);
			}
			// A kept A sets the search start to p, which as a 0-based index is the character right
			// after it, so the next indexOf skips it; after a replacement the start stays, since
			// the inserted text holds no A.
			if (!HeDeFerBucle) {HeDeFerBucle=true;Inici=p;}
		  }
		  else HeDeFerBucle=false;
		}
		HeDeFerBucle=true;Inici=0;
		while (HeDeFerBucle) {
		  p=StringAnalisis.indexOf("B",Inici)+1;
		  if (p!=0) {
		    String l=Copy(StringAnalisis,p+1,1);
		    String m=Copy(StringAnalisis,p+2,1);
	      // Only the B of ABS( is kept.
	      if (l.equals("S") && m.equals("(")) HeDeFerBucle=false;
	      else {
	        StringAnalisis=Delete(StringAnalisis,p,1);
	        if (Parametres[2]>=0) StringAnalisis=Insert(FloatToStr(Parametres[2]),StringAnalisis,p);
	        else StringAnalisis=Insert("(-1)*"+FloatToStr(Abs(Parametres[2])),StringAnalisis,p);
	      }
	      if (!HeDeFerBucle) {HeDeFerBucle=true;Inici=p;}
		  }
		  else HeDeFerBucle=false;
		}
		HeDeFerBucle=true;Inici=0;
		while (HeDeFerBucle) {
		  p=StringAnalisis.indexOf("C",Inici)+1;
		  if (p!=0) {
			String l=Copy(StringAnalisis,p+1,1);
			// C followed by O or G is kept, covering COS, COG, ACO and ACG.
			if (l.equals("O")) HeDeFerBucle=false;
			else if (l.equals("G")) HeDeFerBucle=false;
			else {
			  StringAnalisis=Delete(StringAnalisis,p,1);
			  if (Parametres[3]>=0) StringAnalisis=Insert(FloatToStr(Parametres[3]),StringAnalisis,p);
			  else StringAnalisis=Insert("(-1)*"+FloatToStr(Abs(Parametres[3])),StringAnalisis,p);
			}
			if (!HeDeFerBucle) {HeDeFerBucle=true;Inici=p;}
		  }
		  else HeDeFerBucle=false;
		}
		HeDeFerBucle=true;
		while (HeDeFerBucle) {
		  // D and F appear in no accepted function name, so every occurrence is replaced and each
		  // search can restart from the beginning.
		  p=Pos("D",StringAnalisis);
		  if (p!=0) {
		  	StringAnalisis=Delete(StringAnalisis,p,1);
		  	if (Parametres[4]>=0) StringAnalisis=Insert(FloatToStr(Parametres[4]),StringAnalisis,p);
		  	else StringAnalisis=Insert("(-1)*"+FloatToStr(Abs(Parametres[4])),StringAnalisis,p);
		  }
		  else HeDeFerBucle=false;
		}
		HeDeFerBucle=true;Inici=0;
		while (HeDeFerBucle) {
		  p=StringAnalisis.indexOf("E",Inici)+1;
		  if (p!=0) {
			String k=Copy(StringAnalisis,p-1,1);
			String l=Copy(StringAnalisis,p+1,1);
			// E is kept when it is part of SEN, SEG, ASE, EXP or the constant NE, judged by the
			// letter after or before it.
			if (l.equals("N")) HeDeFerBucle=false;
			else if (l.equals("G")) HeDeFerBucle=false;
			else if (k.equals("S")) HeDeFerBucle=false;
			else if (l.equals("X")) HeDeFerBucle=false;
			else if (k.equals("N")) HeDeFerBucle=false;
			else {
			  StringAnalisis=Delete(StringAnalisis,p,1);
			  if (Parametres[5]>=0) StringAnalisis=Insert(FloatToStr(Parametres[5]),StringAnalisis,p);
			  else StringAnalisis=Insert("(-1)*"+FloatToStr(Abs(Parametres[5])),StringAnalisis,p);
			}
			if (!HeDeFerBucle) {HeDeFerBucle=true;Inici=p;}
		  }
		  else HeDeFerBucle=false;
		}
		HeDeFerBucle=true;
		while (HeDeFerBucle) {
		  p=Pos("F",StringAnalisis);
		  if (p!=0) {
		  	StringAnalisis=Delete(StringAnalisis,p,1);
		  	if (Parametres[6]>=0) StringAnalisis=Insert(FloatToStr(Parametres[6]),StringAnalisis,p);
		  	else StringAnalisis=Insert("(-1)*"+FloatToStr(Abs(Parametres[6])),StringAnalisis,p);
		  }
		  else HeDeFerBucle=false;
		}
		    return StringAnalisis;
	}

	/**
	 * Resets the parse state and clears every O and C slot; later code relies on this when it
	 * reads an empty C entry as a number slot or looks past the last used slot.
	 */
	void IniciAnal() {
	  sen="SIN(";gse="SIG(";ase="ASI(";Code=0;l=0;i=0;n=0;Nnp=0;Cnp=0;
	  K=0;ControlPunt=0;LeftaS="";iaS="";StringiS="";idS="";a1S="";
	  Fallo=0;LlocErrorAnalisi=1;c1S="";c2S="";c3S="";
	  for (int i=0;i<Operacions;i++) {
	  	O[i]=0;C[i]="";
	  }
	}

	/**
	 * Emits the token for a four-character function name ending in "(": it first stores any digits
	 * before position i as a number slot, then advances i by two so that RightS drops the name but
	 * leaves the "(" at the front for the main loop to read next. Example: at "SIN(X))" with i=1,
	 * C gets "SIN" and the string becomes "(X))".
	 */
	public void Nous() {
	    if (i>1) {
	      n++;
	      // Number texts of 20 or more characters are refused with error 9 before parsing.
	      if (i-1>=20) {
	      	ErrorAnalisi=9;
	      	return;
	      }
	      O[n]=Val(Copy(StringAnalisis,1,i-1));
	      if (Code!=0) {
	      	ErrorAnalisi=10;
	      	return;
	      }
	    }
	    i+=2;n++;C[n]=LeftaS;StringAnalisis=RightS(StringAnalisis,l-i);
	    l=Length(StringAnalisis);i=0;
	}
	/**
	 * Passes run in this order: parameter substitution, wrapping the text in brackets, inserting *
	 * before P and N, rewriting constants and synonyms, inserting implicit products, checking
	 * neighbour pairs, tokenizing, then fixing signs after "(". Each pass works on StringAnalisis,
	 * and the first failure sets ErrorAnalisi and returns at once, leaving the arrays partly
	 * filled.
	 */
	public void Analitzar(String StAn) {
	  int i2;
	  IniciAnal();
	  StringAnalisis=CasMay(StAn);
	  CanviarElsParametres();
	  // The added outer brackets give every expression an enclosing pair, so evaluation always has
	  // an innermost bracket to reduce and the tokenizer always ends on a ")".
	  StringAnalisis="("+StringAnalisis+")";l=Length(StringAnalisis);
	  // Y, Z, U and V are refused with error 2 unless the caller set ErrorAnalisi to 102
	  // beforehand; that value is cleared just below. CalcularXYZUV is the evaluator that gives
	  // those letters values.
	  if (ErrorAnalisi!=102) {
	    for (i2=1;i2<=l;i2++) {
	      if (Copy(StringAnalisis,i2,1).equals("Y") || Copy(StringAnalisis,i2,1).equals("Z") ||
	      	Copy(StringAnalisis,i2,1).equals("U") || Copy(StringAnalisis,i2,1).equals("V")) {
	        ErrorAnalisi=2;
	        return;
	      }
	    }
	  }
	  ErrorAnalisi=0;
	  // Inputs longer than Operacions+2 characters are error 8, since each character can need a
	  // slot. Implicit products and constants can need more, which the parse below checks too.
	  if (l>Operacions+2) {
	    ErrorAnalisi=8;LlocErrorAnalisi=1;
	    return;
	  }
	  i=0;//Afegeix '*' entre un digit i P o N
	  // This runs before the constants are expanded, so 2PI becomes 2*3.141593 rather than the
	  // digits 23.141593.
	  while (i<l) {
	    // l is read again each pass because an insertion lengthens the string; the scan then steps
	    // over the inserted *.
	    l=Length(StringAnalisis);i++;
	    ch1=Copy(StringAnalisis,i,1);
	    ch2=Copy(StringAnalisis,i+1,1);
	    if ((ch1.equals("0") || ch1.equals("1") || ch1.equals("2") || ch1.equals("3") ||
		    ch1.equals("4") || ch1.equals("5") || ch1.equals("6") || ch1.equals("7") ||
		    ch1.equals("8") || ch1.equals("9")) && (ch2.equals("P") || ch2.equals("N"))) {
	      StringAnalisis=Insert("*",StringAnalisis,i+1);
	    }            
	  }
	  
	  //Substitueix constants i sinonims de funcions pels noms interns
	  
	  i=0;l=Length(StringAnalisis);
	  while (i<l) {
	    l=Length(StringAnalisis);i++;
	   	// EXP( is renamed ALN( because its X would otherwise be read as the variable X; the
	   	// tokenizer later stores it under the name EXP.
	   	if (Copy(StringAnalisis,i,4).equals("EXP(")) {
	      StringAnalisis=Delete(StringAnalisis,i,4);
	      StringAnalisis=Insert("ALN(",StringAnalisis,i);
	    }
	    else if (Copy(StringAnalisis,i,2).equals("PI")) {
	      StringAnalisis=Delete(StringAnalisis,i,2);
	      StringAnalisis=Insert("3.141593",StringAnalisis,i);
	    }
	    else if (Copy(StringAnalisis,i,1).equals("P")) {
	      StringAnalisis=Delete(StringAnalisis,i,1);
	      StringAnalisis=Insert("3.141593",StringAnalisis,i);
	    }
	    else if (Copy(StringAnalisis,i,2).equals("NE")) {
	      StringAnalisis=Delete(StringAnalisis,i,2);
	      StringAnalisis=Insert("2.718282",StringAnalisis,i);
	    }
	    else if (Copy(StringAnalisis,i,1).equals(" ")) {
	      // Stepping i back makes the character that slides into position i get examined too.
	      StringAnalisis=Delete(StringAnalisis,i,1);i--;
	    }
	    else if (Copy(StringAnalisis,i,4).equals("SEN(")) {
	      StringAnalisis=Delete(StringAnalisis,i,4);
	      StringAnalisis=Insert("SIN(",StringAnalisis,i);
	    }
	    else if (Copy(StringAnalisis,i,4).equals("ASE(")) {
	      StringAnalisis=Delete(StringAnalisis,i,4);
	      StringAnalisis=Insert("ASI(",StringAnalisis,i);
	    }
	    else if (Copy(StringAnalisis,i,4).equals("SEG(")) {
	      StringAnalisis=Delete(StringAnalisis,i,4);
	      StringAnalisis=Insert("SIG(",StringAnalisis,i);
	    }
	    else if (Copy(StringAnalisis,i,1).equals(",")) {
	      StringAnalisis=Delete(StringAnalisis,i,1);
	      StringAnalisis=Insert(".",StringAnalisis,i);
	    }
	    else if (Copy(StringAnalisis,i,1).equals("'")) {
	      StringAnalisis=Delete(StringAnalisis,i,1);
	      StringAnalisis=Insert(".",StringAnalisis,i);
	    }
	  }
	  //Afegeix '*' a les multiplicacions implicites
	  i=0;l=Length(StringAnalisis);
	  // Example: 3SIN(X) becomes 3*SIN(X), 2X becomes 2*X and X(1+X) becomes X*(1+X). A ")"
	  // followed by "(" gets no *, and is refused later as error 5.
	  while (i<l) {
	    l=Length(StringAnalisis);i++;
		ch1=Copy(StringAnalisis,i,1);
	    ch2=Copy(StringAnalisis,i+1,1);
	    if ((ch1.equals("0") || ch1.equals("1") || ch1.equals("2") || ch1.equals("3") ||
	    	ch1.equals("4") || ch1.equals("5") || ch1.equals("6") || ch1.equals("7") ||
	    	ch1.equals("8") || ch1.equals("9")) && (ch2.equals("(") || ch2.equals("X") || ch2.equals("Y") ||
		    ch2.equals("Z") || ch2.equals("U") || ch2.equals("V") || ch2.equals("S") || ch2.equals("C") || ch2.equals("T") ||
		    ch2.equals("A") || ch2.equals("L"))) {
	      StringAnalisis=Insert("*",StringAnalisis,i+1);
	    }
	    else if ((ch1.equals("X") || ch1.equals("Y") || ch1.equals("Z") || ch1.equals("U") ||
		  ch1.equals("V")) && (ch2.equals("(") || ch2.equals("S") || ch2.equals("C") ||
		  ch2.equals("T") || ch2.equals("A") || ch2.equals("L"))) {
	      StringAnalisis=Insert("*",StringAnalisis,i+1);
	    }
	  }
	  // Input that was empty or only spaces reduces to the added brackets and is error 7.
	  if (StringAnalisis.equals("()")) {
	    ErrorAnalisi=7;LlocErrorAnalisi=1;
	    return;
	  }                      
	  l=Length(StringAnalisis);
	  if (l==255) {
	    ErrorAnalisi=8;LlocErrorAnalisi=1;
	    return;
	  }
	  i=0;
	  l=Length(StringAnalisis);ControlPunt=0;
	  //Comprova que no hi hagi parelles de caracters no permeses
	  for (i2=2;i2<=l-1;i2++) {
	    iaS=Copy(StringAnalisis,i2-1,1);
	    StringiS=Copy(StringAnalisis,i2,1);
	    idS=Copy(StringAnalisis,i2+1,1);Fallo=0;
	    if ((iaS.equals("+") || iaS.equals("-") || iaS.equals("*") || iaS.equals("/") || iaS.equals("^")) && (StringiS.equals("+") || StringiS.equals("-") || StringiS.equals("*") || StringiS.equals("/") || StringiS.equals("^") || StringiS.equals(")"))) Fallo=1;
	    else if ((iaS.equals("(")) && (StringiS.equals("*") || StringiS.equals("/") || StringiS.equals("^") || StringiS.equals(")"))) Fallo=1;
	    else if ((iaS.equals("X") || iaS.equals("Y") || iaS.equals("Z") || iaS.equals("U") || iaS.equals("V")) && (StringiS.equals("X") || StringiS.equals("Y") || StringiS.equals("Z") || StringiS.equals("U") || StringiS.equals("V") || StringiS.equals("0") || StringiS.equals("1") || StringiS.equals("2") || StringiS.equals("3") || StringiS.equals("4") || StringiS.equals("5") || StringiS.equals("6") || StringiS.equals("7") || StringiS.equals("8") || StringiS.equals("9") || StringiS.equals("."))) Fallo=1;
	    else if ((iaS.equals("0") || iaS.equals("1") || iaS.equals("2") || iaS.equals("3") ||
	    	iaS.equals("4") || iaS.equals("5") || iaS.equals("6") || iaS.equals("7") ||
	    	iaS.equals("8") || iaS.equals("9") || iaS.equals(".") || iaS.equals("X") ||
	    	iaS.equals("Y") || iaS.equals("Z") || iaS.equals("U") || iaS.equals("V")) &&
	    	(StringiS.equals("X") || StringiS.equals("Y") || StringiS.equals("Z") || StringiS.equals("U") ||
	    	StringiS.equals("V") || StringiS.equals("(") || StringiS.equals("S") || StringiS.equals("C") ||
	    	StringiS.equals("T") || StringiS.equals("A") || StringiS.equals("L"))) {
	      Fallo=1;
	    }
	    else if (iaS.equals(")") && (StringiS.equals("0") || StringiS.equals("1") || StringiS.equals("2") ||
		  StringiS.equals("3") || StringiS.equals("4") || StringiS.equals("5") || StringiS.equals("6") ||
		  StringiS.equals("7") || StringiS.equals("8") || StringiS.equals("9") ||
		  StringiS.equals(".") || StringiS.equals("S") || StringiS.equals("C") ||
		  StringiS.equals("T") || StringiS.equals("A") || StringiS.equals("L") ||
		  StringiS.equals("X") || StringiS.equals("Y") || StringiS.equals("Z") ||
		  StringiS.equals("U") || StringiS.equals("V"))) {
	      Fallo=1;
	    }
	    // ControlPunt counts points since the last character that was neither digit nor point, so
	    // a second point in one number, as in 1.2.3, is refused; a point also needs a digit on at
	    // least one side.
	    if (StringiS.equals(".")) {
	      ControlPunt++;
	      if (! (iaS.equals("0") || iaS.equals("1") || iaS.equals("2") || iaS.equals("3") ||
	      	iaS.equals("4") || iaS.equals("5") || iaS.equals("6") || iaS.equals("7") ||
	      	iaS.equals("8") || iaS.equals("9") || idS.equals("0") ||
	      	idS.equals("1") || idS.equals("2") || idS.equals("3") || idS.equals("4") ||
	        idS.equals("5") || idS.equals("6") || idS.equals("7") || idS.equals("8") ||
	        idS.equals("9")) || ControlPunt==2 || iaS.equals(".")) {
	        Fallo=1;
	      }
	    }
	    else if (! (StringiS.equals("0") || StringiS.equals("1") || StringiS.equals("2") ||
	      StringiS.equals("3") || StringiS.equals("4") || StringiS.equals("5") || StringiS.equals("6") ||
	      StringiS.equals("7") || StringiS.equals("8") || StringiS.equals("9"))) {
	      ControlPunt=0;
	    }
	    if (Fallo==1) {
	      ErrorAnalisi=5;LlocErrorAnalisi=1;
	      return;
	    }
	  }
	  ErrorAnalisi=0;
	  a1S=StringAnalisis;
	  l=Length(StringAnalisis);
	  n=0;i=1;Nnp=0;Cnp=0;
	  // Digits and points only advance i; when an operator, bracket, function name or variable is
	  // met, the text before it becomes one number slot, the symbol takes the next slot, and the
	  // consumed text is cut off so i restarts at the front. Example: (2+X) gives slots "(", 2,
	  // "+", "X", ")".
	  while (i<=l) { //Bucle principal
	    StringiS=Copy(StringAnalisis,i,1);
	    if (!(StringiS.equals("(") ||
	    	StringiS.equals(")") || StringiS.equals("*") || StringiS.equals("+") || StringiS.equals("-") ||
	    	StringiS.equals(".") || StringiS.equals("/") || StringiS.equals("0") || StringiS.equals("1") ||
	    	StringiS.equals("2") || StringiS.equals("3") || StringiS.equals("4") || StringiS.equals("5") ||
	    	StringiS.equals("6") || StringiS.equals("7") || StringiS.equals("8") || StringiS.equals("9") ||
	    	StringiS.equals("X") || StringiS.equals("Y") || StringiS.equals("Z") || StringiS.equals("U") ||
	    	StringiS.equals("V") || StringiS.equals("^") || StringiS.equals("S") || StringiS.equals("C") ||
	      StringiS.equals("T") || StringiS.equals("A") || StringiS.equals("L"))) {
	      // Any character outside this set is error 3.
	      ErrorAnalisi=3;return;
	    }
	          
	    if ((StringiS.equals("(") || StringiS.equals(")") || StringiS.equals("+") ||
	    	StringiS.equals("-") || StringiS.equals("*")
	        || StringiS.equals("/")
	      || StringiS.equals("^"))) {
	      if (StringiS.equals("(")) {
	        Cnp++;
	        if (Cnp>Nnp) Nnp=Cnp;
	      }
	      else if (StringiS.equals(")")) {
	        Cnp--;
	        if (Cnp<0) {
	          ErrorAnalisi=1;return;
	        }
	        // The outer bracket added at the start must close at the end; closing it with more
	        // than one character left means an unmatched ")". Example: 1)+(2 is wrapped as
	        // (1)+(2), and its first ")" brings the depth to 0 with text left, giving error 1.
	        if (Cnp==0 && i<l-1) {
	          ErrorAnalisi=1;return;
	        }
	      }
	      if (i>1) {
	      	n++;
	        if (i-1>=20) {
	          ErrorAnalisi=9;return;
	        }
	        O[n]=Val(LeftS(StringAnalisis,i-1));
	        if (Code!=0) {
	          ErrorAnalisi=10;return;
	        }
	      }
	      n++;C[n]=StringiS;StringAnalisis=RightS(StringAnalisis,l-i);l=Length(StringAnalisis);i=0;
	    
	    }
	    //Els digits i el punt formen part del nombre que es llegeix despres
	    else if (!(StringiS.equals(".") || StringiS.equals("0") || StringiS.equals("1") ||
	    	StringiS.equals("2") || StringiS.equals("3") || StringiS.equals("4") || StringiS.equals("5") ||
	    	StringiS.equals("6") || StringiS.equals("7") || StringiS.equals("8") || StringiS.equals("9"))) {
	      // Letters that are not variables must start a known function name followed by "(",
	      // otherwise error 2.
	      if (!(StringiS.equals("X")) && !(StringiS.equals("Y")) && !(StringiS.equals("Z")) && !(StringiS.equals("U")) && !(StringiS.equals("V"))) {
	        if (StringiS.equals("S") && (Copy(StringAnalisis,i,4).equals(sen))) {
	          LeftaS="SIN";Nous();
	        }
	        else if (StringiS.equals("S") && (Copy(StringAnalisis,i,4).equals(gse))) {
	          LeftaS="SIG";Nous();
	        }
	        else if (StringiS.equals("A") && (Copy(StringAnalisis,i,4).equals(ase))) {
	          LeftaS="ASI";Nous();
	        }
	        else if (StringiS.equals("A") && (Copy(StringAnalisis,i,4).equals("ASG("))) {
	          LeftaS="ASG";Nous();
	        }
	        else if (StringiS.equals("C") && (Copy(StringAnalisis,i,4).equals("COS("))) {
	          LeftaS="COS";Nous();
	        }
	        else if (StringiS.equals("C") && (Copy(StringAnalisis,i,4).equals("COG("))) {
	          LeftaS="COG";Nous();
	        }
	        else if (StringiS.equals("A") && (Copy(StringAnalisis,i,4).equals("ACO("))) {
	          LeftaS="ACO";Nous();
	        }
	        else if (StringiS.equals("A") && (Copy(StringAnalisis,i,4).equals("ACG("))) {
	         	LeftaS="ACG";Nous();
	        }
	        else if (StringiS.equals("T") && (Copy(StringAnalisis,i,4).equals("TAN("))) {
	          LeftaS="TAN";Nous();
	        }
	        else if (StringiS.equals("T") && (Copy(StringAnalisis,i,4).equals("TAG("))) {
	          LeftaS="TAG";Nous();
	        }
	        else if (StringiS.equals("A") && (Copy(StringAnalisis,i,4).equals("ATA("))) {
	          LeftaS="ATA";Nous();
	        }
	        else if (StringiS.equals("A") && (Copy(StringAnalisis,i,4).equals("ATG("))) {
	          LeftaS="ATG";Nous();
	        }
	        else if (StringiS.equals("A") && (Copy(StringAnalisis,i,4).equals("ABS("))) {
	          LeftaS="Abs";Nous();
	        }
	        else if (StringiS.equals("L") && (Copy(StringAnalisis,i,4).equals("LOG("))) {
	          LeftaS="LOG";Nous();
	        }
	        else if (StringiS.equals("A") && (Copy(StringAnalisis,i,4).equals("ALO("))) {
	          LeftaS="ALO";Nous();
	        }
	        else if (StringiS.equals("A") && (Copy(StringAnalisis,i,4).equals("ALN("))) {
	          LeftaS="EXP";Nous();
	        }
	        else if (StringiS.equals("L") && (Copy(StringAnalisis,i,3).equals("LN("))) {
		      // LN( is three characters, so Nous does not fit: one extra i++ drops L and N and
		      // leaves the "(" in front; its token is LNE.
		      if (i>1) {
		      	n++;
		        if (i-1>=20) {
		          ErrorAnalisi=9;return;
		        }
		        O[n]=Val(LeftS(StringAnalisis,i-1));
		        if (Code!=0) {
		          ErrorAnalisi=10;return;
		        }
		      }
		      i++;n++;
		      C[n]="LNE";
		      StringAnalisis=RightS(StringAnalisis,l-i);l=Length(StringAnalisis);i=0;
	        }
	        else {
	          ErrorAnalisi=2;return;
	        }
	      }
	      else {
	        // A variable letter gets a slot of its own with no number value; the pair check above
	        // keeps digits from sitting right before it.
	        n++;
	        C[n]=StringiS;StringAnalisis=RightS(StringAnalisis,l-i);l=Length(StringAnalisis);i=0;
	      }
	    }
	    // Evaluation reads two slots past the last one, and each pass adds at most two.
	    if (n>Operacions-3) ErrorAnalisi=8;
	   	if (ErrorAnalisi!=0) return;
	    i++;
	  }
	  // A depth above zero at the end means an unclosed bracket.
	  if (Cnp!=0) {
	    ErrorAnalisi=4;return;
	  }
	  i=1;
	  // Sign pass over the slots. A "+" right after "(" is removed by shifting later slots left,
	  // and i steps back so the same slot is checked again. A "-" right after "(" becomes -1
	  // followed by *: the slots from i on shift right by one, giving "(", -1, "*" and the rest.
	  // Example: (-2) becomes (-1*2), and SIN(-X) becomes SIN(-1*X).
	  while (i<=n) {
	    c1S=C[i];c2S=C[i+1];c3S=C[i-1];
	    // Also refuses "(" right after ")", which catches (1)(2), since no implicit * was inserted
	    // between them.
	    if ((c1S.equals("+") || c1S.equals("-") || c1S.equals("*") || c1S.equals("/") || c1S.equals("^")) && (c2S.equals(")") || c2S.equals("+") || c2S.equals("-") || c2S.equals("*") || c2S.equals("/"))
	    	|| c1S.equals("(") && (c2S.equals("*") || c2S.equals("/") || c2S.equals(")") || c3S.equals(")"))
	    	|| c1S.equals(")") && (c2S.equals("S") || c2S.equals("C") || c2S.equals("T") || c2S.equals("A") || c2S.equals("L"))) {
	      ErrorAnalisi=5;return;
	    }
	    if (c1S.equals("(")) {
	      if (c2S.equals("+")) {
	        for (int K=i+1;K<=n-1;K++) {
	          O[K]=O[K+1];C[K]=C[K+1];
	        }
	        C[n]="";n--;i--;
	      }
	      else if (c2S.equals("-")) {
	        // Inserting a slot must leave room for the two slots past the end that evaluation
	        // reads.
	        if (n>=Operacions-3) {
	          ErrorAnalisi=8;return;
	        }
	        for (int K=n;K>=i;K--) {
	          O[K+1]=O[K];C[K+1]=C[K];
	        }
	        n++;C[i+1]="";O[i+1]=-1;C[i+2]="*";
	      }
	    }
	    i++;
	  }
	}

	/**
	 * Clears all evaluation slots so slot 0 and the slots past n2 read as empty.
	 */
	public void IniciCal() {
	  for (int Iii=0;Iii<Operacions;Iii++) {
	    O2[Iii]=0;C2[Iii]="";
	  }
	}
	/**
	 * Removes the operator at slot i and the operand at i+1 after their result was stored in slot
	 * i-1, shifting the rest two places left. i steps back so the caller's i++ lands on the next
	 * operator, now at slot i; nf and n2 shrink with the slots. It reads up to slot n2+2, which
	 * the limit in Analitzar keeps inside the arrays.
	 */
	public void Reordena() {
	  for (int K=i;K<=n2;K++) {
	    O2[K]=O2[K+2];C2[K]=C2[K+2];
	  }
	  nf-=2;n2-=2;i--;
	}
	
	/**
	 * After a function result is stored in slot Ii-1, clears its name there and removes slot Ii by
	 * shifting the rest one place left.
	 */
	public void Reordena2() {
	  C2[Ii-1]="";
	  for (int K=Ii;K<=n2;K++) {
	    O2[K]=O2[K+1];C2[K]=C2[K+1];
	  }
	  nf--;n2--;
	}

	/**
	 * Math.pow signals an undefined power with NaN rather than an exception, so NaN becomes error
	 * 4 with result 0. Example: (-8)^0.5 is error 4.
	 */
	public double Potencia(double x,double y) {
		ErrorCalcul=0;
		double resultat;
		try {
			resultat=Math.pow(x,y);
			if (String.valueOf(resultat).equals("NaN")) {
				ErrorCalcul=4;
			resultat=0;
			}
		}
		catch (Exception e) {
			ErrorCalcul=4;
			resultat=0;
		}
		return resultat;
	}

	/**
	 * Potencia, Sin, Cos, Tan, Arctan, ArrelQuadrada, Ln and Exp each reset ErrorCalcul to 0 on
	 * entry, so a check after any of them sees only that call's own outcome.
	 */
	public double Sin(double x) {
		ErrorCalcul=0;
		try {
			return Math.sin(x);
		}
		catch (Exception e) {
			ErrorCalcul=4;
		} 
		return 0;
	}
	   
	public double Cos(double x) {
		ErrorCalcul=0;
		try {
			return Math.cos(x);
		}
		catch (Exception e) {
			ErrorCalcul=4;
		}
		return 0;
	}

	public double Tan(double x) {
		ErrorCalcul=0;
		try {
			return Math.tan(x);
		}
		catch (Exception e) {
			ErrorCalcul=4;
		}
		return 0;
	}
	
	public double Arctan(double x) {
		ErrorCalcul=0;
		try {
			return Math.atan(x);
		}
		catch (Exception e) {
			ErrorCalcul=2;
		}
		return 0;
	}

	public double ArrelQuadrada(double x) {
		ErrorCalcul=0;
	    try {
	      // Math.sqrt returns NaN instead of throwing for x < 0, for example in arcsin(2).
	      if (x<0) ErrorCalcul=4;
	      else return Math.sqrt(x);
	    }
	    catch (Exception e) {
			ErrorCalcul=4;
		}
	    return 0;
	}
	
	/**
	 * Clears ErrorCalcul as well and cannot fail.
	 */
	public double Sqr(double x) {
		ErrorCalcul=0;
		return x*x;
	}

	/**
	 * The LNE and LOG branches call this only for arguments above 0, since Math.log returns NaN or
	 * negative infinity there instead of throwing.
	 */
	public double Ln(double x) {
		ErrorCalcul=0;
	    try {
	      return Math.log(x);
	    }
	    catch (Exception e) {
			ErrorCalcul=4;
		}
	    return 0;
	}
	/**
	 * The EXP branch of Calculs keeps arguments inside (-88, 88) before calling.
	 */
	public double Exp(double x) {
		ErrorCalcul=0;
	    try {
	      return Math.exp(x);
	    }
	    catch (Exception e) {
			ErrorCalcul=4;
		}
	    return 0;
	}
	
	/**
	 * Reduces the bracket from slot Ii to slot nf to one number in three left-to-right sweeps:
	 * first ^, then * and / together, then + and - together, each storing the result in the left
	 * operand's slot and removing two slots through Reordena. Powers therefore group from the
	 * left: 2^3^2 gives 64. It then drops the brackets and, if the slot before "(" holds a
	 * function name, applies it.
	 */
	public void Calculs() {
	  
	  i=Ii;
	  while (i<nf-1) {
	    i++;
	    if (C2[i].equals("^")) {
	      O2[i-1]=Potencia(O2[i-1],O2[i+1]);
	      if (ErrorCalcul!=0) return;
	      Reordena();
	    }
	  }
	  i=Ii;
	  while (i<nf-1) {
	    i++;
	    if (C2[i].equals("*")) {
	      // Products need both factors below 1E19 in magnitude; otherwise error 4.
	      if ((Abs(O2[i-1])<1E19) && (Abs(O2[i+1])<1E19)) {
	        O2[i-1]=O2[i-1]*O2[i+1];
	        Reordena();
	      }
	      else {
	        ErrorCalcul=4;
	        return;
	      }
	    }
	    else if (C2[i].equals("/")) {
	      // A zero divisor is error 1; a divisor of magnitude 1E-19 or less, or a dividend of 1E19
	      // or more, is error 4.
	      if (O2[i+1]!=0) {
	        if ((Abs(O2[i-1])<1E19) && (Abs(O2[i+1])>1E-19)) {
	          O2[i-1]=O2[i-1]/O2[i+1];
	          Reordena();
	        }
	        else {
	          ErrorCalcul=4;return;
	        }
	          }
	          else {
	            ErrorCalcul=1;return;
	          }
	        }
	      }
	      i=Ii;
	      while (i<nf-1) {
	        i++;
	        if (C2[i].equals("+")) {
	          if ((Abs(O2[i-1])<1E19) && (Abs(O2[i+1])<1E19)) {
	            O2[i-1]=O2[i-1]+O2[i+1];Reordena();
	          }
	          else {
	            ErrorCalcul=4;return;
	          }
	        }
	        else if (C2[i].equals("-")) {
	          if ((Abs(O2[i-1])<1E19) && (Abs(O2[i+1])<1E19)) {
	            O2[i-1]=O2[i-1]-O2[i+1];Reordena();
	          }
	          else {
	            ErrorCalcul=4;return;
	          }
	        }
	      }
	      // The bracket now holds "(", value, ")": the value moves into the "(" slot, both bracket
	      // names are cleared, and Reordena with i=Ii+1 removes the two slots after it.
	      O2[Ii]=O2[Ii+1];C2[Ii]="";C2[Ii+2]="";i=Ii+1;
	      Reordena();
	      // A slot before the bracket that holds no function name leaves a plain number. Names
	      // ending in G work in degrees: the argument, or for inverse functions the result, is
	      // converted with 180 and 3.141593. Example: SIG(30) computes Sin(30/180*3.141593), about
	      // 0.5.
	      if (C2[Ii-1].equals("SIN")) {
	        O2[Ii-1]=Sin(O2[Ii]);
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("SIG")) {
	        O2[Ii-1]=Sin(O2[Ii]/180*3.141593);
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("ASI")) {
	        // Arcsine is Arctan(x/sqrt(1-x*x)), with 1 and -1 handled apart because the root is 0
	        // there; |x| above 1 makes the root fail with error 4.
	        if (O2[Ii]==1) O2[Ii-1]=1.570796;
	        else if (O2[Ii]==-1) O2[Ii-1]=-1.570796;
	        else {
	          O2[Ii-1]=ArrelQuadrada(1-Sqr(O2[Ii]));
	          if (ErrorCalcul!=0) return;
	          O2[Ii-1]=Arctan(O2[Ii]/O2[Ii-1]);
	          if (ErrorCalcul!=0) return;
	        }
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("ASG")) {
	        if (O2[Ii]==1) O2[Ii-1]=90.0;
	        else if (O2[Ii]==-1) O2[Ii-1]=-90.0;
	        else {
	          O2[Ii-1]=ArrelQuadrada(1-Sqr(O2[Ii]));
	          if (ErrorCalcul!=0) return;
	          O2[Ii-1]=Arctan(O2[Ii]/O2[Ii-1])*180/3.141593;
	          if (ErrorCalcul!=0) return;
	        }
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("COS")) {
	        O2[Ii-1]=Cos(O2[Ii]);
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("COG")) {
	        O2[Ii-1]=Cos(O2[Ii]/180*3.141593);
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("ACO")) {
	        // Arccosine is Arctan(sqrt(1-x*x)/x), with 3.141593 added for negative x. Example:
	        // x=-0.5 gives Arctan(-1.732) = -1.0472, plus 3.141593 = 2.0944.
	        if (O2[Ii]==0) O2[Ii-1]=1.570796;
	        else if (O2[Ii]<0) {
	          O2[Ii-1]=ArrelQuadrada(1-Sqr(O2[Ii]));
	          if (ErrorCalcul!=0) return;
	          O2[Ii-1]=Arctan(O2[Ii-1]/O2[Ii])+3.141593;
	        }
	        else {
	          O2[Ii-1]=ArrelQuadrada(1-Sqr(O2[Ii]));
	          if (ErrorCalcul!=0) return;
	          O2[Ii-1]=Arctan(O2[Ii-1]/O2[Ii]);
	        }
	        if (ErrorCalcul!=0) return;
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("ACG")) {
	        if (O2[Ii]==0) O2[Ii-1]=90.0;
	        else if (O2[Ii]<0) {
	          O2[Ii-1]=ArrelQuadrada(1-Sqr(O2[Ii]));
	          if (ErrorCalcul!=0) return;
	          O2[Ii-1]=Arctan(O2[Ii-1]/O2[Ii])*180/3.141593+180;
	        }
	        else {
	          O2[Ii-1]=ArrelQuadrada(1-Sqr(O2[Ii]));
	          if (ErrorCalcul!=0) return;
	          O2[Ii-1]=Arctan(O2[Ii-1]/O2[Ii])*180/3.141593;
	        }
	        if (ErrorCalcul!=0) return;
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("TAN")) {
	        O2[Ii-1]=Tan(O2[Ii]);
	        if (ErrorCalcul!=0) return;
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("TAG")) {
	        O2[Ii-1]=Tan(O2[Ii]/180*3.141593);
	        if (ErrorCalcul!=0) return;
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("ATA")) {
	        O2[Ii-1]=Arctan(O2[Ii]);
	        if (ErrorCalcul!=0) return;
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("ATG")) {
	        O2[Ii-1]=Arctan(O2[Ii])*180/3.141593;
	        if (ErrorCalcul!=0) return;
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("Abs")) {
	        O2[Ii-1]=Abs(O2[Ii]);
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("LNE")) {
	        if (O2[Ii]>0.0) {
	          O2[Ii-1]=Ln(O2[Ii]);
	          Reordena2();
	        }
	        else {
	          ErrorCalcul=3;return;
	        }
	      }
	      else if (C2[Ii-1].equals("LOG")) {
	        if (O2[Ii]>0.0) {
	          O2[Ii-1]=Ln(O2[Ii])/Ln(10.0);
	          Reordena2();
	        }
	        else {
	          ErrorCalcul=3;return;
	        }
	      }
	      else if (C2[Ii-1].equals("ALO")) {
	        O2[Ii-1]=Potencia(10.0,O2[Ii]);
	        if (ErrorCalcul!=0) return;
	        Reordena2();
	      }
	      else if (C2[Ii-1].equals("EXP")) {
	        // Arguments outside (-88, 88) are error 4.
	        if (O2[Ii]>-88.0) {
	          if (O2[Ii]<88.0) {
	            O2[Ii-1]=Exp(O2[Ii]);
	            if (ErrorCalcul!=0) return;
	            Reordena2();
	          }
	          else {
	            ErrorCalcul=4;return;
	          }
	        }
	        else {
	          ErrorCalcul=4;return;
	        }
	      }
	    }
	    
	  /**
	   * Finds the first ")" in slots 1..n2 and the last "(" before it, which together enclose a
	   * bracket with none inside. Returns false once no such pair remains.
	   */
	  public boolean CercarParentesiInterior() {
	    Ii=0;nf=0;   
	    boolean CPI=false;
	    for (int i2 = 1; i2 <= n2; i2++) {
	      if (C2[i2].equals("(")) Ii=i2;
	      if (C2[i2].equals(")")) {
	        nf=i2;break;
	      }
	    }
	        if ((Ii!=0) && (nf!=0)) CPI=true;
	    return CPI;
	  }
	/**
	 * Reduces innermost brackets one at a time until none remain, stopping at the first
	 * ErrorCalcul, then takes the value left in slot 1. Because Analitzar wraps the whole
	 * expression in brackets, the last reduction leaves the final number in slot 1.
	 */
	public void CalcularCoses() {
	  nf=0;Ii=0;j=0;j2=0;n2=n;nnp2=Nnp;Cnp=0;
	  while (CercarParentesiInterior()) {
	    Calculs();
	    if (ErrorCalcul!=0) {
	      return;
	    }
	  }
	  ycReal=O2[1];
	  // Results above 1E19 in magnitude are error 4, though ycReal still holds them.
	  if (Abs(ycReal)>1E19) ErrorCalcul=4;
	}
	
	/**
	 * Evaluates the last parsed expression for the given X, Y, Z, U and V by turning each variable
	 * slot into a number slot; other slots are copied unchanged, so O and C stay intact for
	 * further calls.
	 */
	public void CalcularXYZUV(double x1,double y1,double z1,double u1,double v1) {
	  IniciCal();ErrorCalcul=0;
	  for (int j=1;j<=n;j++) {
	    if (C[j].equals("X")) {
	      C2[j]="";O2[j]=x1;
	    }
	    else if (C[j].equals("Y")) {
	      C2[j]="";O2[j]=y1;
	    }
	    else if (C[j].equals("Z")) {
		      C2[j]="";O2[j]=z1;
		}
	    else if (C[j].equals("U")) {
		      C2[j]="";O2[j]=u1;
		}
	    else if (C[j].equals("V")) {
		      C2[j]="";O2[j]=v1;
		}
	    else {
	      C2[j]=C[j];O2[j]=O[j];
	    }
	  }
	  CalcularCoses();
	}

	/**
	 * Same as CalcularXYZUV with X taken from xcReal and Y, Z, U and V set to 0.
	 */
	public void Calcular() {
	  IniciCal();ErrorCalcul=0;
	  for (int j=1;j<=n;j++) {
	    if (C[j].equals("X")) {
	      C2[j]="";O2[j]=xcReal;
	    }
	    else if (C[j].equals("Y")) {
	      C2[j]="";O2[j]=0;
	    }
	    else if (C[j].equals("Z")) {
	      C2[j]="";O2[j]=0;
	    }
	    else if (C[j].equals("U")) {
		      C2[j]="";O2[j]=0;
		}
	    else if (C[j].equals("V")) {
		      C2[j]="";O2[j]=0;
		}
	    else {
	      C2[j]=C[j];O2[j]=O[j];
	    }
	  }
	  CalcularCoses();
	}
	/**
	 * Parses and evaluates the text with X from xcReal, and returns it followed by " = " and
	 * either the value in plain decimal or the message for the failing stage. Example: "2+3" gives
	 * "2+3 = 5.0".
	 */
	public String CalcularExpressio(String StringExpressio) {
	  double yc;
	  String StringComodi1,StringComodi2;
	  StringComodi2=StringExpressio;
	  ErrorAnalisi=0;LlocErrorAnalisi=0;
	  Analitzar(StringComodi2);
	  if (ErrorAnalisi==0) {
	    ErrorCalcul=0;
	    Calcular();
	    if (ErrorCalcul==0) {
	      yc=ycReal;
	      StringComodi1=FloatToStr(yc);
	      StringComodi2=StringComodi2+" = "+StringComodi1;
	    }
	    else {
	      StringComodi2+=" = "+"ERROR DE CÀLCUL";
	    }
	  }
	  else StringComodi2+=" = "+"ERROR D'ANÀLISIS";
	  return StringComodi2;
	}
	/**
	 * Status of the last CalcularCurrency call: 0 success, 1 evaluation error, 2 parse error.
	 */
	int NumeroError;
	/**
	 * Same steps as CalcularExpressio but returns the number itself; 0 comes back on any error, so
	 * callers must check NumeroError to tell a failure from a true zero.
	 */
	public double CalcularCurrency(String StringExpressio) {
	  String StringComodi;
	  StringComodi=StringExpressio;
	  ErrorAnalisi=0;LlocErrorAnalisi=0;
	  Analitzar(StringComodi);
	  if (ErrorAnalisi==0) {
	    ErrorCalcul=0;
	    double yc=0;
	    Calcular();
	    if (ErrorCalcul==0) {
	      NumeroError=0;
	      yc=ycReal;
	      return yc;
	    }
	    else NumeroError=1;
	  }
	  else NumeroError=2;
	  return 0;
	}

	/**
	 * Every parameter letter starts at 1, so A to F read as 1 until the caller changes Parametres.
	 */
	public UnitCalcular() {
	    for (int i=1;i<NombreMaximDeParametres;i++) Parametres[i]=1;
	}
}
