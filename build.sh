#!/bin/sh
# Builds R.java, links the resources under R's ids and checks every id.
set -e
mvn -B -q package
ids=target/stable-ids.txt
awk '/static final class/ { t = $5 }
  /public static int/ { split($4, f, "[=;]"); print "com.calrodor.humbble:" t "/" f[1] " = " f[2] }' \
  src/main/java/com/calrodor/humbble/R.java > $ids
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link --manifest src/main/AndroidManifest.xml --stable-ids $ids -o target/res.apk target/res.zip
aapt2 dump resources target/res.apk > target/dump.txt
set +e
pass=0 fail=0
while read -r name eq id; do
  if grep -q "resource $id ${name#*:}\$" target/dump.txt; then pass=$((pass + 1))
  else fail=$((fail + 1)); echo "FAIL: ${name#*:} $id"; fi
done < $ids
echo "$pass passed, $fail failed"
[ $fail -eq 0 ]
