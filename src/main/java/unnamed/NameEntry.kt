package unnamed

import com.obmeren.pdf.function.pdf.converter.FileSysType

/** A taken name in a folder: the entry's row id, its name and its type, checked before naming a new entry. */
class NameEntry(val id: Long, val name: String, val type: FileSysType)
