#!/bin/bash
# Compiles the app's classes, links its resources into target/shequ.ap_, then checks both.
set -e
mkdir -p target/classes target/gen
javac -d target/classes src/main/java/com/calvinix/shequ/*.java
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -F target/shequ.ap_ -J target/gen
aapt dump badging target/shequ.ap_ > target/badging.txt
p=0 f=0
check() { if grep -q "$1" $2; then p=$((p+1)); else f=$((f+1)); echo "FAIL: $3 not in $2"; fi; }
for r in $(grep -o '[A-Za-z_]*=0x[0-9a-f]*' src/main/java/com/calvinix/shequ/R.java); do
  check " $r;" target/gen/R.java $r
done
for n in name=APPLICATION_ID versionCode=VERSION_CODE versionName=VERSION_NAME; do
  v=$(sed -n "s/.* ${n#*=} = \"*\([^\";]*\).*/\1/p" src/main/java/com/calvinix/shequ/BuildConfig.java)
  check "^package:.* ${n%=*}='$v'" target/badging.txt "${n%=*}='$v'"
done
echo "$p passed, $f failed"
[ $f = 0 ]
