/*
 * Keeps high scores in an RMS record store named "scores"; each record is an int score followed by
 * a UTF name. The class also serves as the comparator that ranks records highest score first, and
 * as a filter that matches records by the name in nameToDelete. saveScore appends a record,
 * loadScores copies the best ten into PlayCanvas.highscores and highscoreNames, and pruneScores
 * deletes every record ranked below tenth. Saving does not prune, so the store grows until
 * pruneScores runs.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class ScoreStore
	implements RecordFilter, RecordComparator
{
	/**
	 * Opened by the constructor; every other method reads or writes records through it.
	 */
	private RecordStore recordStore = null;

	// Implement RecordFilter
	// //////////////////////
	public static String nameToDelete = null;
	/**
	 * Skips the score int and reads the name; if reading fails, name stays null and the record
	 * does not match.
	 */
	public final boolean matches(byte[] record)
	{
		// Don't allow deleting all records at once...
		if(nameToDelete == null) return(false);

		ByteArrayInputStream bais = new ByteArrayInputStream(record);
		DataInputStream dis = new DataInputStream(bais);
		String name = null;

		try
		{
			dis.readInt(); // the score
			name = dis.readUTF();
		}
		catch(EOFException eofe) { System.out.println(eofe); eofe.printStackTrace(); }
		catch(IOException ioe) { System.out.println(ioe); ioe.printStackTrace(); }

		// Records without a readable name never match
		return(nameToDelete.equals(name));
	}

	// Implement RecordComparator
	// //////////////////////////
	public final int compare(byte[] rec1, byte[] rec2)
	{
		// Only the leading ints are compared; a higher score PRECEDES, so enumerations run from
		// high to low, and a record that cannot be read counts as 0.
		ByteArrayInputStream bais = new ByteArrayInputStream(rec1);
		DataInputStream dis = new DataInputStream(bais);

		ByteArrayInputStream bais2 = new ByteArrayInputStream(rec2);
		DataInputStream dis2 = new DataInputStream(bais2);

		int score1 = 0;
		int score2 = 0;

		try
		{
			score1 = dis.readInt();
			score2 = dis2.readInt();
		}
		catch(EOFException eofe) { System.out.println(eofe); eofe.printStackTrace(); }
		catch(IOException ioe) { System.out.println(ioe); ioe.printStackTrace(); }

		if(score1 > score2)
		{
			return(RecordComparator.PRECEDES);
		}
		else if(score1 < score2)
		{
			return(RecordComparator.FOLLOWS);
		}
		return(RecordComparator.EQUIVALENT);
	}

	// Constructor
	// ///////////
	public ScoreStore()
	{
		try
		{
			// The true flag creates the store if it does not exist yet.
			recordStore = RecordStore.openRecordStore("scores", true);
		} catch (RecordStoreException rse) {
			System.out.println(rse);
			rse.printStackTrace();
		}
	}

	// Save current score
	// //////////////////
	public final void saveScore(int score, String name)
	{
		// Using stream to read/write values
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try
		{
			// Writes the same layout the readers expect: the int first, then the UTF name.
			dos.writeInt(score);
			dos.writeUTF(name);
		} catch (IOException ioe) {
			System.out.println(ioe);
			ioe.printStackTrace();
		}

		// Store the bytes
		byte[] rec = baos.toByteArray();

		// Add new record
		try
		{
			// Each call adds a new record, even if the name is already stored.
			recordStore.addRecord(rec, 0, rec.length);
		} catch (RecordStoreException rse) {
			System.out.println(rse);
			rse.printStackTrace();
		}
	}

	// Delete less important entries (only 10 top records)
	// ///////////////////////////////////////////////////
	private void deleteExtraRecords(RecordEnumeration records)
	{
		int cnt = 0;

		try
		{
			while(records.hasNextElement())
			{
				cnt++;
				int rid = records.nextRecordId();
				// With 13 records, the first 10 in rank order are kept and the 11th to 13th are
				// deleted.
				if(cnt > 10)
				{
					// Delete record in the highscore RMS
					try
					{
						recordStore.deleteRecord(rid);
					} catch(RecordStoreException rse) { rse.printStackTrace(); }
				}
			}
		} catch (RecordStoreException rse) {
			System.out.println(rse);
			rse.printStackTrace();
		}
	}

	// Read the top 10 scores into the highscore tables
	// ////////////////////////////////////////////////
	private void readTopScores(RecordEnumeration records)
	{
		try
		{
			int cnt = 0;
			// Stops after ten records or when the enumeration runs out; table slots past the last
			// record keep their previous values.
			while(cnt<10 && records.hasNextElement())
			{
				int rid = records.nextRecordId();
				byte[] recData = recordStore.getRecord(rid);
				ByteArrayInputStream bais = new ByteArrayInputStream(recData);
				DataInputStream dis = new DataInputStream(bais);

				int score=0;
				String name="";

				try
				{
					score = dis.readInt();
					name = dis.readUTF();

					PlayCanvas.highscores[cnt] = score;
					PlayCanvas.highscoreNames[cnt] = name;
				}
				catch(EOFException eofe) { System.out.println(eofe); eofe.printStackTrace(); }
				// Advances even after an EOF, so a damaged record leaves its slot unchanged
				// instead of shifting the later scores up.
				cnt++;
			}
		} catch (RecordStoreException rse) {
			System.out.println(rse);
			rse.printStackTrace();
		} catch (java.io.IOException ioe) {
			System.out.println(ioe);
			ioe.printStackTrace();
		}
	}

	// Load top scores from store
	// //////////////////////////
	public final void loadScores()
	{
		try
		{
			// No filter, this object as comparator, and false so the enumeration does not follow
			// later changes to the store.
			RecordEnumeration records = recordStore.enumerateRecords(null, this, false);

			readTopScores(records);
		} catch (RecordStoreException rse) {
			System.out.println(rse);
			rse.printStackTrace();
		}
	}

	// Delete less important entries
	// /////////////////////////////
	public final void pruneScores()
	{
		try
		{
			// Uses the same score ordering as loadScores, so deletion follows rank.
			RecordEnumeration records = recordStore.enumerateRecords(null, this, false);

			deleteExtraRecords(records);
		} catch (RecordStoreException rse) {
			System.out.println(rse);
			rse.printStackTrace();
		}
	}
}
