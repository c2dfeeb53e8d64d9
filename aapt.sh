# Called by the build with the paths of all AARs: unpacks each into its own folder under target/aar and
# runs aapt over the app's resources and theirs.
set -e
n=0; res=""; packages=""
for aar in "$@"; do
    n=$((n + 1)); dir=target/aar/$n; rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    if [ -s "$dir/R.txt" ]; then packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"; fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J target/generated-sources/r -F target/resources.ap_
