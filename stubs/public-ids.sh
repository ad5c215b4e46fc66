#!/usr/bin/env bash
# Build helper (not app code): keeps the compiled resources at the numbers of the committed R.java.
# Writes <out>/values/public.xml (out: $1, default target/res-ids) for every resource of R.java that exists in src/main/res,
# and declares every R.id as an id item, so layouts may use @id/ or @+id/ alike.
set -eu
res=src/main/res; out=${1:-target/res-ids}/values
mkdir -p "$out"
known=$(mktemp)
# file resources: type name (drawable-hdpi/x.png -> drawable x)
for d in "$res"/*/; do
  t=$(basename "$d"); t=${t%%-*}
  [ "$t" = values ] && continue
  for f in "$d"*; do [ -e "$f" ] || continue; n=$(basename "$f"); echo "$t ${n%%.*}"; done
done > "$known"
# value resources: <string name="x">, <item type="color" name="x">, <style name="A.B"> -> style A_B
cat "$res"/values*/*.xml 2>/dev/null | tr '\n' ' ' | grep -oE '<(string|color|dimen|style|attr|array|string-array|integer-array|bool|integer|item type="[a-z]+")[^>]*name="[^"]+"' \
  | sed -E 's/<item type="([a-z]+)"/<\1/; s/^<(string|integer)-array/<array/; s/^<([a-z]+)[^>]*name="([^"]+)"/\1 \2/' | tr '.' '_' >> "$known"
awk -v known="$known" '
  BEGIN { while ((getline l < known) > 0) have[l] = 1; print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
  /public static final class/ { type = $5; next }
  type != "styleable" && /public static final int [A-Za-z0-9_]+ = 0x7f/ {
    name = $5; id = $7; sub(/;/, "", id)
    if (type == "id") print "  <item type=\"id\" name=\"" name "\"/>"
    if (type == "id" || ((type " " name) in have)) print "  <public type=\"" type "\" name=\"" name "\" id=\"" id "\"/>"
  }
  END { print "</resources>" }' src/main/java/com/alvitix/hkx/R.java > "$out/public.xml"
rm -f "$known"
